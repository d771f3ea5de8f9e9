/*
 * Dagger Factory that builds SaveOverlayUseCase from injected providers. get resolves both
 * providers on every call, so each call returns a new instance. create and newUseCase are static
 * entry points for building the factory or the use case directly.
 */
package com.norlazo.mobiletranslator.pritezo.usecase

import dagger.internal.Factory
import android.content.Context
import com.norlazo.mobiletranslator.pritezo.provider.PriteZoSettingsProvider
import javax.inject.Provider

class SaveOverlayUseCaseFactory(
    private val context: Provider<Context>,
    private val settingsProvider: Provider<PriteZoSettingsProvider>,
) : Factory<SaveOverlayUseCase> {

    /**
     * No caching here, so every get call builds a new use case.
     */
    override fun get(): SaveOverlayUseCase = newUseCase(
        context.get(),
        settingsProvider.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            context: Provider<Context>,
            settingsProvider: Provider<PriteZoSettingsProvider>,
        ) = SaveOverlayUseCaseFactory(
            context,
            settingsProvider,
        )

        // Takes resolved dependencies and passes them straight to the constructor.
        fun newUseCase(
            context: Context,
            settingsProvider: PriteZoSettingsProvider,
        ) = SaveOverlayUseCase(
            context,
            settingsProvider,
        )
    }
}
