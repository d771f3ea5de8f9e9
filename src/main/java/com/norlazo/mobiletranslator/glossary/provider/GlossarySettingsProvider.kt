/*
 * Persists GlossarySettings in the DataStore file "glossary_settings.pb", using the encrypting
 * serializer, and offers a one-shot read of the stored value and a flow that follows it.
 */
package com.norlazo.mobiletranslator.glossary.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.Flow
import app.glossary.model.GlossarySettings

class GlossarySettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<GlossarySettings>(
    context = context,
    ioDispatcher = ioDispatcher,
    fileName = "glossary_settings.pb",
    serializer = GlossarySettingsSerializer,
) {
    fun currentValue(): GlossarySettings = readFirstBlocking()

    /**
     * The identity map gives a flow of the same settings values, so the unchecked cast back to
     * Flow<GlossarySettings> matches what it holds.
     */
    @Suppress("UNCHECKED_CAST")
    fun subscribe(): Flow<GlossarySettings> = mapData { it }.recoveredFlow() as Flow<GlossarySettings>
}
