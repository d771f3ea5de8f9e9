// The undo and redo icons of the translator's input menu bar.
package icons

import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import resources.StringKeys

val AppIcon.Companion.undoIcon: AppIcon
    get() = AppIcon.Resource(IconDrawables.backIcon, StringKeys.undoSnackbarAction)

val AppIcon.Companion.redoIcon: AppIcon
    get() = AppIcon.Resource(IconDrawables.forwardIcon, 0)
