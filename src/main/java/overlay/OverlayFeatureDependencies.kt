// The root component's part that builds the floating icon's system for the icon's overlay window.
package overlay

import com.norlazo.mobiletranslator.core.di.DiModule
import pritezo.OverlayFeatureImpl

interface OverlayFeatureDependencies : DiModule {
    val iconOverlaySystem: OverlayFeatureImpl.OverlayFeatureFactory
}
