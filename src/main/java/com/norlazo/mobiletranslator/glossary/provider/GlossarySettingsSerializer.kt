/*
 * Converts GlossarySettings to and from the DataStore file by wrapping the Wire protobuf adapter
 * in the encrypted stream helpers.
 */
package com.norlazo.mobiletranslator.glossary.provider

import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.core.util.readEncrypted
import com.norlazo.mobiletranslator.core.util.writeEncrypted
import java.io.InputStream
import java.io.OutputStream
import app.glossary.model.GlossarySettings

internal object GlossarySettingsSerializer : Serializer<GlossarySettings> {
    /**
     * DataStore falls back to defaultValue when no file exists yet, so the same empty settings
     * instance is returned each time.
     */
    private val DEFAULT_VALUE = GlossarySettings()

    override val defaultValue: GlossarySettings
        get() = DEFAULT_VALUE

    /**
     * The key string must match the one in writeTo, or data written earlier cannot be read back.
     */
    override suspend fun readFrom(input: InputStream): GlossarySettings =
        input.readEncrypted("5fc1149f-67ff-4ee4-b0a3-054b7ddc0e9a") {
            GlossarySettings.ADAPTER.decode(it)
        }

    override suspend fun writeTo(
        t: GlossarySettings,
        output: OutputStream,
    ) = output.writeEncrypted("5fc1149f-67ff-4ee4-b0a3-054b7ddc0e9a") { GlossarySettings.ADAPTER.encode(it, t) }
}
