// Reads and writes the translate-anywhere settings with the proto's adapter.
package com.norlazo.mobiletranslator.pritezo.provider

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import overlay.defaultSettings
import settings.TranslationResultState
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

object PriteZoSettingsSerializer : Serializer<TranslationResultState> {
    /**
     * DataStore uses this value when no stored data exists yet; its overlay part starts as
     * overlay.defaultSettings.
     */
    override val defaultValue = TranslationResultState(overlay = defaultSettings)

    override suspend fun readFrom(input: InputStream): TranslationResultState =
        try {
            TranslationResultState.ADAPTER.decode(input)
        } catch (e: IOException) {
            // A malformed message surfaces as IOException from the adapter and is rethrown as
            // CorruptionException, so DataStore can tell corrupt data apart from other read
            // failures.
            throw CorruptionException("Cannot read proto.", e)
        }

    /**
     * Encodes the whole message each time, so every update rewrites the complete settings.
     */
    override suspend fun writeTo(t: TranslationResultState, output: OutputStream) =
        TranslationResultState.ADAPTER.encode(output, t)
}
