/*
 * Builds the app's shared HTTP and storage objects for dependency injection, each method taking
 * its dependencies as plain arguments and returning a new object. provideHttpClient takes a
 * CookieJar, such as the one from provideCookieJar, so cookies saved through the persistor are
 * sent with its requests. The two store methods differ only in file name, proto type and
 * serializer. provideInstanceId reads user settings and returns either the stored id or a fresh
 * one.
 */
package com.norlazo.mobiletranslator.common.di

import android.content.Context
import com.norlazo.mobiletranslator.common.provider.AppSettingsSerializer
import com.norlazo.mobiletranslator.common.provider.PassphrasesSerializer
import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.model.InstanceId
import com.norlazo.mobiletranslator.core.provider.CookieStorePersistor
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.franmontiel.persistentcookiejar.PersistentCookieJar
import com.franmontiel.persistentcookiejar.cache.SetCookieCache
import java.util.UUID
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import okhttp3.CookieJar
import okhttp3.OkHttpClient
import app.tracing.TracingInterceptor
import proto.debug.DebugSettings
import com.norlazo.mobiletranslator.model.proto.Passphrases

object AppModule {
    fun provideCookieJar(cookieStorePersistor: CookieStorePersistor): CookieJar {
        // The in-memory SetCookieCache serves cookie lookups while the persistor keeps cookies
        // across restarts.
        return PersistentCookieJar(
            SetCookieCache(),
            cookieStorePersistor
        )
    }

    fun provideDataStore(
        context: Context,
        ioDispatcher: CoroutineDispatcher
    ): DataStoreProvider<DebugSettings> {
        return DataStoreProvider(
            context,
            ioDispatcher,
            "debug_settings.pb",
            AppSettingsSerializer.instance
        )
    }

    fun provideInstanceId(
        userSettingsProvider: UserSettingsProvider,
        ioDispatcher: CoroutineDispatcher
    ): InstanceId {
        // Blocks the calling thread until the first settings value is available.
        val userSettings = userSettingsProvider.readFirstBlocking()
        var instanceId = userSettings.instance_id
        // No id stored yet: generate one and persist it in the background
        if (instanceId.isEmpty()) {
            instanceId = UUID.randomUUID().toString()
            // The id is returned before this write finishes, so a call that reads settings before
            // the write lands sees an empty id again and generates a different one.
            CoroutineScope(ioDispatcher).launch {
                userSettingsProvider.updateData { current -> current.copy(instance_id = instanceId) }
            }
        }

        return InstanceId(instanceId)
    }

    fun provideHttpClient(
        tracingInterceptor: TracingInterceptor,
        cookieJar: CookieJar
    ): OkHttpClient {
        return OkHttpClient().newBuilder()
            .cookieJar(cookieJar)
            .addInterceptor(tracingInterceptor)
            .build()
    }

    fun providePassphraseStore(
        context: Context,
        ioDispatcher: CoroutineDispatcher
    ): DataStoreProvider<Passphrases> {
        return DataStoreProvider(
            context,
            ioDispatcher,
            "passphrases.pb",
            PassphrasesSerializer
        )
    }
}
