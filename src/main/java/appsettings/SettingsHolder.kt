// A system that reads and writes the settings screen's store.
package appsettings

import com.norlazo.mobiletranslator.core.oneshot.OneShotSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import settings.wire.SettingsSettings

interface SettingsHolder {
    val settingsProvider: SettingsProvider

    /**
     * Each access calls readFirstBlocking and wraps the result in a new SettingsState, so the
     * value is never cached here.
     */
    val settingsState: SettingsState
        get() = SettingsState(settingsProvider.readFirstBlocking())
}

data class SettingsState(val settings: SettingsSettings)

/**
 * The update goes into ofBlock instead of running inline; the stored settings are the receiver of
 * transform, and updateData gets back what transform returns.
 */
fun SettingsHolder.update(transform: SettingsSettings.() -> SettingsSettings): OneShotSideEffect =
    ofBlock { settingsProvider.updateData { it.transform() } }
