// Puts the floating icon into the overlay window of the icon's service.
package overlaywindow

import com.norlazo.mobiletranslator.pritezo.ui.OverlayContainer
import com.norlazo.mobiletranslator.pritezo.ui.addFloatingIcon

fun attachToWindow(container: OverlayContainer) = container.addFloatingIcon()
