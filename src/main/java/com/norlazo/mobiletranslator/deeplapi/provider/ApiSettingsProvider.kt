/*
 * Exposes ApiSettings held by DataStoreProvider under the name api_settings.pb, with
 * ApiSerializer.INSTANCE as its serializer and the given IO dispatcher.
 */
package com.norlazo.mobiletranslator.deeplapi.provider

import android.content.Context
import api.settings.ApiSettings
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher

class ApiSettingsProvider(
  context: Context,
  ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<ApiSettings>(context, ioDispatcher, "api_settings.pb", ApiSerializer.INSTANCE)
