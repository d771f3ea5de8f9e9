// The camera screen's flashlight button icons, one for each torch state (decorative, like the write toggle's).
package cameraicons

import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

val AppIcon.Companion.onIcon: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_flashlight_on, 0)

val AppIcon.Companion.offIcon: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_flashlight_off, 0)
