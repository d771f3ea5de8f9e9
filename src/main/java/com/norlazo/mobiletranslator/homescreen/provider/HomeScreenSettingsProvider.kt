// The home screen settings store, kept in home_screen_settings.pb.
package com.norlazo.mobiletranslator.homescreen.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Ties HomeScreenSettings to the file home_screen_settings.pb and to HomeScreenSettingsSerializer,
 * so that file's bytes are read and written as the Wire protobuf encoding of the settings.
 */
class HomeScreenSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<HomeScreenSettings>(
        context,
        ioDispatcher,
        "home_screen_settings.pb",
        HomeScreenSettingsSerializer,
    )
