// Icons of the home screen tabs.
package tokens

import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

/**
 * Each tab icon wraps a drawable from IconDrawables with the same second argument, 0.
 */
val AppIcon.Companion.translateTab: AppIcon
    get() = AppIcon.Resource(IconDrawables.translateIcon, 0)

val AppIcon.Companion.writeTab: AppIcon
    get() = AppIcon.Resource(IconDrawables.editIcon, 0)

/**
 * Each getter builds a new AppIcon on every read.
 */
val AppIcon.Companion.conversationTab: AppIcon
    get() = AppIcon.Resource(IconDrawables.microphoneIcon, 0)
