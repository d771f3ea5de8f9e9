// A system that reads the write settings and writes changes to them through their store.
package preferences

import com.norlazo.mobiletranslator.core.oneshot.SettingsUpdater
import com.norlazo.mobiletranslator.model.proto.WriteSettings
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import kotlinx.coroutines.flow.Flow

interface WriteSettingsOwner {
    fun settingsProvider(): WriteSettingsProvider

    val settings: WriteSettingsSource
        get() = WriteSettingsSource(settingsProvider())
}

data class WriteSettingsSource(private val provider: WriteSettingsProvider) {
    /**
     * Blocks until the stored settings are read.
     */
    val value: WriteSettings
        get() = provider.readFirstBlocking()

    @Suppress("UNCHECKED_CAST")
    fun subscribe(): Flow<WriteSettings> = provider.mapData { it }.recoveredFlow() as Flow<WriteSettings>
}

/**
 * The change as a one-shot action, so equal changes compare equal.
 */
fun WriteSettingsOwner.update(update: WriteSettings.() -> WriteSettings): SettingsUpdater<WriteSettings> =
    SettingsUpdater(WriteSettings(), settingsProvider(), update)

