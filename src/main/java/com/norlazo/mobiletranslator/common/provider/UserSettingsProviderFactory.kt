/*
 * Dagger factory that builds a UserSettingsProvider, taking the context and dispatcher from its
 * Provider instances.
 */
package com.norlazo.mobiletranslator.common.provider

import android.content.Context
import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

class UserSettingsProviderFactory(
    private val context: Provider<Context>,
    private val ioDispatcher: Provider<CoroutineDispatcher>,
): Factory<UserSettingsProvider> {
    /**
     * Both Providers are read on every call, and each call builds a new UserSettingsProvider.
     */
    override fun get() = newInstance(context.get(), ioDispatcher.get())
    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            ioDispatcher: Provider<CoroutineDispatcher>,
        ) = UserSettingsProviderFactory(context, ioDispatcher)

        // Builds the provider from values that are already resolved, without going through any
        // Provider.
        fun newInstance(
            context: Context,
            ioDispatcher: CoroutineDispatcher,
        ) = UserSettingsProvider(context, ioDispatcher)
    }
}
