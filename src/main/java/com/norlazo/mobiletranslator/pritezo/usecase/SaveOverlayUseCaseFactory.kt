package com.norlazo.mobiletranslator.pritezo.usecase

import Q5.d_2
import android.content.Context
import p7.a_2
import provider.SettingsProvider

class SaveOverlayUseCaseFactory(
    private val context: a_2<Context>,
    private val settingsProvider: a_2<SettingsProvider>,
) : d_2<SaveOverlayUseCase> {

    /**
     * Each get() resolves both providers and builds a new SaveOverlayUseCase, so instances are
     * never shared.
     */
    override fun get(): SaveOverlayUseCase = newUseCase(
        context.get(),
        settingsProvider.get(),
    )

    companion object {
        @JvmStatic
        fun create(
            context: a_2<Context>,
            settingsProvider: a_2<SettingsProvider>,
        ) = SaveOverlayUseCaseFactory(
            context,
            settingsProvider,
        )

        // Builds from already resolved dependencies without going through the providers.
        fun newUseCase(
            context: Context,
            settingsProvider: SettingsProvider,
        ) = SaveOverlayUseCase(
            context,
            settingsProvider,
        )
    }
}
