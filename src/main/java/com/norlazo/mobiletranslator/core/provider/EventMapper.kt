/*
 * Dagger factory for ContentSource. Each get() resolves both providers and calls the constructor,
 * so every call returns a new ContentSource with its own DefaultFeedbackStore.
 */
package com.norlazo.mobiletranslator.core.provider

import dagger.internal.Factory
import javax.inject.Provider
import kotlinx.coroutines.CoroutineDispatcher

internal class EventMapper(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val sessionIdSystem: Provider<HistoryConsentDialogSystemImpl>,
) : Factory<ContentSource> {
    override fun get(): ContentSource =
        newInstance(
            ioDispatcher.get(),
            sessionIdSystem.get(),
        )

    companion object {
        // Only stores the providers. They are resolved on each get() call.
        @JvmStatic
        internal fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            sessionIdSystem: Provider<HistoryConsentDialogSystemImpl>,
        ): EventMapper =
            EventMapper(
                ioDispatcher,
                sessionIdSystem,
            )

        // Builds a ContentSource from dependencies the caller has already resolved, without going
        // through providers.
        internal fun newInstance(
            ioDispatcher: CoroutineDispatcher,
            sessionIdSystem: HistoryConsentDialogSystemImpl,
        ): ContentSource =
            ContentSource(
                ioDispatcher,
                sessionIdSystem,
            )
    }
}
