// Reads and writes WriteSettings as its protobuf encoding.
package com.norlazo.mobiletranslator.write.provider

import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.model.proto.WriteSettings
import java.io.InputStream
import java.io.OutputStream

internal object WriteSettingsSerializer : Serializer<WriteSettings> {
    /**
     * DataStore falls back to this value when no stored file exists yet: a WriteSettings with
     * every field at its default.
     */
    override val defaultValue: WriteSettings = WriteSettings()

    /**
     * Nothing here catches a decoding failure, so it leaves readFrom as a thrown exception.
     */
    override suspend fun readFrom(input: InputStream): WriteSettings = WriteSettings.ADAPTER.decode(input)

    override suspend fun writeTo(
        t: WriteSettings,
        output: OutputStream,
    ) = WriteSettings.ADAPTER.encode(output, t)
}
