// The write header's toggle between the improved and the original text.
package appicons

import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

val AppIcon.Companion.iconWriteToggleImprovedVersion: AppIcon
    get() = AppIcon.Resource(IconDrawables.switchIcon, 0)

val AppIcon.Companion.iconWriteToggleOriginalVersion: AppIcon
    get() = AppIcon.Resource(IconDrawables.switchIcon, 0)
