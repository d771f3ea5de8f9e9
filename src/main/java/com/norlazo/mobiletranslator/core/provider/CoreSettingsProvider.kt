/*
 * DataStore holder for core settings, stored in core_settings.pb and encoded by the shared
 * ConfigSerializer instance.
 */
package com.norlazo.mobiletranslator.core.provider

import android.content.Context
import cookie.CoreSettings
import kotlinx.coroutines.CoroutineDispatcher

class CoreSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher
) : DataStoreProvider<CoreSettings>(
    context = context,
    ioDispatcher = ioDispatcher,
    fileName = "core_settings.pb",
    serializer = ConfigSerializer.INSTANCE
)
