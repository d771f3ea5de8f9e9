// Reads and writes the translated-text settings with the proto's adapter.
package settings

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import app.settings.proto.TranslatedSettings
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object TranslatedSettingsSerializer : Serializer<TranslatedSettings> {
    /**
     * DataStore returns this when the file does not exist yet: a message with every field at its
     * default.
     */
    override val defaultValue = TranslatedSettings()

    override suspend fun readFrom(input: InputStream): TranslatedSettings =
        try {
            TranslatedSettings.ADAPTER.decode(input)
        } catch (e: IOException) {
            throw CorruptionException("Cannot read proto.", e)
        }

    /**
     * Encodes straight into DataStore's stream, so the file holds only the proto bytes.
     */
    override suspend fun writeTo(t: TranslatedSettings, output: OutputStream) =
        TranslatedSettings.ADAPTER.encode(output, t)
}
