// The Pro badge icon drawn on the home screen's account status.
package icons

import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

val AppIcon.Companion.badge: AppIcon
    get() = AppIcon.Resource(IconDrawables.starIcon, 0)
