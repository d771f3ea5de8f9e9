/*
 * Binds UserSettings to the DataStore file "user_settings.pb", serialized by
 * UserSettingsSerializer.instance, with its I/O on the given dispatcher.
 */
package com.norlazo.mobiletranslator.common.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.UserSettings
import kotlinx.coroutines.CoroutineDispatcher

class UserSettingsProvider(context: Context, ioDispatcher: CoroutineDispatcher): DataStoreProvider<UserSettings>(
    context,
    ioDispatcher,
    "user_settings.pb",
    UserSettingsSerializer.instance,
)
