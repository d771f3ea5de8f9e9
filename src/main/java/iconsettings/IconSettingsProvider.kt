// The translate-anywhere settings store as the floating icon's service looks it up.
package iconsettings

import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import com.norlazo.mobiletranslator.pritezo.provider.SettingsProviderHolder

typealias IconSettingsProvider = PriteZoSettingsProvider

fun iconSettingsProvider(): IconSettingsProvider =
    ComponentHolder.get(AppScope, PriteZoSettingsProvider::class.java, SettingsProviderHolder::settingsProvider)
