/*
 * Binds the WhatsNewSettings proto to a DataStoreProvider stored as whats_new_settings.pb and
 * encoded by WhatsNewSettingsSerializer.INSTANCE. All behaviour is inherited, and this class only
 * fixes the file name and serializer.
 */
package com.norlazo.mobiletranslator.whatsnew.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.WhatsNewSettings
import kotlinx.coroutines.CoroutineDispatcher

class WhatsNewSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<WhatsNewSettings>(
        context,
        ioDispatcher,
        "whats_new_settings.pb",
        WhatsNewSettingsSerializer.INSTANCE,
    )
