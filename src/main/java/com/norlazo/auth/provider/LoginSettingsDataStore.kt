/*
 * Binds login settings to a DataStoreProvider that keeps them in the file login_settings.pb, using
 * LoginSettingsSerializer and the given dispatcher.
 */
package com.norlazo.auth.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.LoginSettings
import kotlinx.coroutines.CoroutineDispatcher

class LoginSettingsDataStore(context: Context, ioDispatcher: CoroutineDispatcher) :
    DataStoreProvider<LoginSettings>(
        context,
        ioDispatcher,
        "login_settings.pb",
        LoginSettingsSerializer,
    )
