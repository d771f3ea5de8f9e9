package com.norlazo.mobiletranslator.core.provider

import com.norlazo.mobiletranslator.core.model.AppLifecycle

internal class HistoryConsentDialogSystemProvider(
    private val appLifecycle: p7.a_2<AppLifecycle>,
    private val settingsProvider: p7.a_2<CoreSettingsStore>,
) : Q5.d_2<HistoryConsentDialogSystemImpl> {
    /**
     * Resolves both providers on every call and builds a new instance; nothing is cached.
     */
    override fun get(): HistoryConsentDialogSystemImpl =
        newInstance(
            appLifecycle.get(),
            settingsProvider.get(),
        )

    companion object {
        // Only stores the providers; neither is resolved until get is called.
        @JvmStatic
        internal fun create(
            appLifecycle: p7.a_2<AppLifecycle>,
            settingsProvider: p7.a_2<CoreSettingsStore>,
        ): HistoryConsentDialogSystemProvider =
            HistoryConsentDialogSystemProvider(
                appLifecycle,
                settingsProvider,
            )

        // Builds directly from dependencies that are already resolved, without going through the
        // providers.
        internal fun newInstance(
            appLifecycle: AppLifecycle,
            settingsProvider: CoreSettingsStore,
        ): HistoryConsentDialogSystemImpl =
            HistoryConsentDialogSystemImpl(
                appLifecycle,
                settingsProvider,
            )
    }
}
