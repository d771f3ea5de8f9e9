package com.norlazo.mobiletranslator.deeplapi.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Settings are stored in "api_settings.pb" and serialized by ApiSerializer.
 */
internal class ApiSettingsProvider(
  context: Context,
  ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<Api>(context, ioDispatcher, "api_settings.pb", ApiSerializer)
