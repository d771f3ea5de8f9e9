// Dependency interface of the app graph for the translate-anywhere item on the settings screen.
package settings

import com.norlazo.mobiletranslator.core.di.DiModule
import pritezo.ObservePriteZoEffects

interface PriteZoSettingsComponent : DiModule {
    fun priteZoSettingsItemEffects(): ObservePriteZoEffects
}
