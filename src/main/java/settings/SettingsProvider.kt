// The translate-anywhere settings store under the name the floating icon's system imports.
package settings

import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider

typealias SettingsProvider = PriteZoSettingsProvider
