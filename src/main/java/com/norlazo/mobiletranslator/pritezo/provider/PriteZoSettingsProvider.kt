// The translate-anywhere settings store (prite_zo_settings.pb).
package com.norlazo.mobiletranslator.pritezo.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import settings.TranslationResultState

/**
 * Binds the generic DataStoreProvider to TranslationResultState, kept in the file named below,
 * encoded through PriteZoSettingsSerializer, with the given dispatcher passed through.
 */
class PriteZoSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<TranslationResultState>(
    context,
    ioDispatcher,
    "prite_zo_settings.pb",
    PriteZoSettingsSerializer,
)
