/*
 * A Dagger Factory for InstanceId. get() resolves the UserSettingsProvider and dispatcher
 * Providers and delegates to AppModule.provideInstanceId through the static provideInstanceId.
 * Because that call reads settings in a blocking way, each get() blocks its thread. On the first
 * run it also starts a background write of a new id.
 */
package com.norlazo.mobiletranslator.common.di

import com.norlazo.mobiletranslator.common.provider.UserSettingsProvider
import com.norlazo.mobiletranslator.core.model.InstanceId
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

class InstanceIdFactory(
    userSettingsProvider: Provider<UserSettingsProvider>,
    ioDispatcher: Provider<CoroutineDispatcher>
) : Factory<InstanceId> {
    private val userSettingsProviderSourceProvider: Provider<UserSettingsProvider> = userSettingsProvider

    private val ioDispatcherSourceProvider: Provider<CoroutineDispatcher> = ioDispatcher

    override fun get(): InstanceId {
        // Nothing is cached here, so repeated get() calls repeat the settings read. Calls made
        // before the write lands can return different ids.
        return provideInstanceId(userSettingsProviderSourceProvider.get(), ioDispatcherSourceProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            userSettingsProvider: Provider<UserSettingsProvider>,
            ioDispatcher: Provider<CoroutineDispatcher>
        ): InstanceIdFactory {
            return InstanceIdFactory(userSettingsProvider, ioDispatcher)
        }

        fun provideInstanceId(
            userSettingsProvider: UserSettingsProvider,
            ioDispatcher: CoroutineDispatcher
        ): InstanceId {
            return Preconditions.checkNotNull(
                AppModule.provideInstanceId(userSettingsProvider, ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
