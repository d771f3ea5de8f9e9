/*
 * A Dagger Factory for the DataStoreProvider of Passphrases. create() only stores the Context and
 * dispatcher Providers, and get() resolves them on each call and passes them to
 * AppModule.providePassphraseStore through the static providePassphraseStore. Every get()
 * therefore returns a new provider bound to the passphrases.pb file.
 */
package com.norlazo.mobiletranslator.common.di

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import dagger.internal.Factory
import dagger.internal.Preconditions
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher
import com.norlazo.mobiletranslator.model.proto.Passphrases

class PassphraseStoreFactory(
    context: Provider<Context>,
    ioDispatcher: Provider<CoroutineDispatcher>
) : Factory<DataStoreProvider<Passphrases>> {
    private val contextSourceProvider: Provider<Context> = context

    private val ioDispatcherSourceProvider: Provider<CoroutineDispatcher> = ioDispatcher

    override fun get(): DataStoreProvider<Passphrases> {
        return providePassphraseStore(contextSourceProvider.get(), ioDispatcherSourceProvider.get())
    }

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>
        ): PassphraseStoreFactory {
            return PassphraseStoreFactory(context, ioDispatcher)
        }

        fun providePassphraseStore(context: Context, ioDispatcher: CoroutineDispatcher): DataStoreProvider<Passphrases> {
            // Preconditions.checkNotNull returns the module's result unchanged, or throws
            // NullPointerException with the message below when that result is null.
            return Preconditions.checkNotNull(
                AppModule.providePassphraseStore(context, ioDispatcher),
                "Cannot return null from a non-@Nullable @Provides method"
            )
        }
    }
}
