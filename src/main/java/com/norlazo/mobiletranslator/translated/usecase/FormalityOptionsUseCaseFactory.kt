/*
 * Factory that builds FormalityOptionsUseCase: get() takes a TranslatorStore from its Provider and
 * hands it to createUseCase, so every get() call constructs a new use case.
 */
package com.norlazo.mobiletranslator.translated.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider

class FormalityOptionsUseCaseFactory(
    private val translator: Provider<TranslatorStore>,
) : Factory<FormalityOptionsUseCase> {
    override fun get(): FormalityOptionsUseCase {
        return createUseCase(
            translator = this.translator.get(),
        )
    }

    companion object {
        /**
         * Only stores the Provider; no TranslatorStore is requested until get() runs.
         */
        @JvmStatic
        fun create(translator: Provider<TranslatorStore>): FormalityOptionsUseCaseFactory {
            return FormalityOptionsUseCaseFactory(
                translator = translator,
            )
        }

        fun createUseCase(translator: TranslatorStore): FormalityOptionsUseCase {
            return FormalityOptionsUseCase(
                translator = translator,
            )
        }
    }
}
