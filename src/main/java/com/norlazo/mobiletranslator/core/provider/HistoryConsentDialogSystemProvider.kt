/*
 * Dagger factory for HistoryConsentDialogSystemImpl. Each get() resolves the lifecycle holder and
 * the settings provider, then builds a new instance. EventMapper's provider supplies this instance
 * to ContentSource.
 */
package com.norlazo.mobiletranslator.core.provider

import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import dagger.internal.Factory
import javax.inject.Provider

internal class HistoryConsentDialogSystemProvider(
    private val appLifecycle: Provider<LifecycleStateHolder>,
    private val settingsProvider: Provider<CoreSettingsProvider>,
) : Factory<HistoryConsentDialogSystemImpl> {
    override fun get(): HistoryConsentDialogSystemImpl =
        newInstance(
            appLifecycle.get(),
            settingsProvider.get(),
        )

    companion object {
        // Only stores the providers. They are resolved on each get() call.
        @JvmStatic
        internal fun create(
            appLifecycle: Provider<LifecycleStateHolder>,
            settingsProvider: Provider<CoreSettingsProvider>,
        ): HistoryConsentDialogSystemProvider =
            HistoryConsentDialogSystemProvider(
                appLifecycle,
                settingsProvider,
            )

        // Builds the implementation directly from dependencies that are already resolved.
        internal fun newInstance(
            appLifecycle: LifecycleStateHolder,
            settingsProvider: CoreSettingsProvider,
        ): HistoryConsentDialogSystemImpl =
            HistoryConsentDialogSystemImpl(
                appLifecycle,
                settingsProvider,
            )
    }
}
