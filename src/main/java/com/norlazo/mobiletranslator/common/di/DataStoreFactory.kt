/*
 * A Dagger Factory for the debug-settings DataStoreProvider. get() resolves the Context and
 * dispatcher Providers at call time, not at construction, and hands them to
 * AppModule.provideDataStore through the static provideDataStore. create() only wraps the
 * Providers, so no store is built until get() runs. Each get() returns a new provider for the same
 * file.
 */
package com.norlazo.mobiletranslator.common.di

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import proto.debug.DebugSettings

class DataStoreFactory(
    context: Provider<Context>,
    ioDispatcher: Provider<CoroutineDispatcher>
) : Factory<DataStoreProvider<DebugSettings>> {
    private val contextSourceProvider: Provider<Context> = context

    private val ioDispatcherSourceProvider: Provider<CoroutineDispatcher> = ioDispatcher

    override fun get(): DataStoreProvider<DebugSettings> {
        return provideDataStore(contextSourceProvider.get(), ioDispatcherSourceProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>
        ): DataStoreFactory {
            return DataStoreFactory(context, ioDispatcher)
        }

        fun provideDataStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStoreProvider<DebugSettings> {
            // A null from the module fails here with NullPointerException rather than reaching
            // callers.
            return Preconditions.checkNotNull(
                AppModule.provideDataStore(context, ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
