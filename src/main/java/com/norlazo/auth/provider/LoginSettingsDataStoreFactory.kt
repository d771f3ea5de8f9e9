/*
 * Dagger factory for LoginSettingsDataStore: it holds a Context provider and a dispatcher
 * provider, and get() resolves both and passes them to provide, which constructs the store.
 */
package com.norlazo.auth.provider

import android.content.Context
import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

@Suppress(
    names = ["KotlinInternal", "KotlinInternalInJava", "RedundantVisibilityModifier", "UNCHECKED_CAST"]
)
public class LoginSettingsDataStoreFactory : Factory<LoginSettingsDataStore> {
    private val contextProvider: Provider<Context>

    private val ioDispatcherProvider: Provider<CoroutineDispatcher>

    public constructor(context: Provider<Context>,
        ioDispatcher: Provider<CoroutineDispatcher>) {
        this.contextProvider = context
        this.ioDispatcherProvider = ioDispatcher
    }

    /**
     * Every get() builds a new LoginSettingsDataStore; this factory keeps no instance of its own.
     */
    public override fun `get`(): LoginSettingsDataStore = provide(contextProvider.`get`(),
        ioDispatcherProvider.`get`())

    public companion object {
        // create only stores the two providers; nothing is resolved until get() is called.
        @JvmStatic
        public fun create(context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>): LoginSettingsDataStoreFactory =
            LoginSettingsDataStoreFactory(context, ioDispatcher)

        @JvmStatic
        public fun provide(context: Context, ioDispatcher: CoroutineDispatcher):
            LoginSettingsDataStore =
            LoginSettingsDataStore(context, ioDispatcher)
    }
}
