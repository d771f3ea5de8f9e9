// Icons of the app's icon buttons.
package com.norlazo.mobiletranslator.uicomponents.theme

import com.norlazo.mobiletranslator.uicomponents.IconDrawables

object ButtonStyles {
    /**
     * Description 0: the button that shows it carries the spoken label.
     */
    val stop = AppIcon.Resource(IconDrawables.stopIcon, 0)
}
