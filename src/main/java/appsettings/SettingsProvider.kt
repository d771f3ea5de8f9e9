// The settings screen's store (settings_settings.pb): the survey dialogs already shown.
package appsettings

import android.content.Context
import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import settings.wire.SettingsSettings
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

/**
 * Binds the store to the file settings_settings.pb, read and written through SettingsSerializer.
 */
class SettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<SettingsSettings>(
    context,
    ioDispatcher,
    "settings_settings.pb",
    SettingsSerializer,
)

object SettingsSerializer : Serializer<SettingsSettings> {
    /**
     * DataStore uses this default-constructed message when there is no stored data yet.
     */
    override val defaultValue = SettingsSettings()

    override suspend fun readFrom(input: InputStream): SettingsSettings =
        try {
            SettingsSettings.ADAPTER.decode(input)
        } catch (e: IOException) {
            // Rethrowing as CorruptionException tells DataStore the file is corrupt, so a
            // corruption handler, if set, can replace it.
            throw CorruptionException("Cannot read proto.", e)
        }

    /**
     * Encodes with the same adapter that readFrom decodes with, so a written value reads back
     * equal.
     */
    override suspend fun writeTo(t: SettingsSettings, output: OutputStream) =
        SettingsSettings.ADAPTER.encode(output, t)
}
