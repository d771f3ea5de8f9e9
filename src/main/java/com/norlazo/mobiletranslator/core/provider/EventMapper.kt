package com.norlazo.mobiletranslator.core.provider

import kotlinx.coroutines.L_2

internal class EventMapper(
    private val ioDispatcher: p7.a_2<L_2>,
    private val sessionIdSystem: p7.a_2<HistoryConsentDialogSystemImpl>,
) : Q5.d_2<ContentSource> {
    /**
     * Each call builds a new ContentSource, and with it a separate store and session state.
     */
    override fun get(): ContentSource =
        newInstance(
            ioDispatcher.get(),
            sessionIdSystem.get(),
        )

    companion object {
        @JvmStatic
        internal fun create(
            ioDispatcher: p7.a_2<L_2>,
            sessionIdSystem: p7.a_2<HistoryConsentDialogSystemImpl>,
        ): EventMapper =
            EventMapper(
                ioDispatcher,
                sessionIdSystem,
            )

        // Builds from dependencies that are already resolved, without going through the providers.
        internal fun newInstance(
            ioDispatcher: L_2,
            sessionIdSystem: HistoryConsentDialogSystemImpl,
        ): ContentSource =
            ContentSource(
                ioDispatcher,
                sessionIdSystem,
            )
    }
}
