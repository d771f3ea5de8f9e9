/*
 * A Dagger-style provider for TranslationStateUseCase. get resolves the translator provider on
 * every call and builds a new use case each time; create stores the provider, and newInstance
 * builds from an already-resolved store.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider

class TranslationUseCaseFactory(private val translator: Provider<TranslatorStore>) :
    Factory<TranslationStateUseCase> {
    override fun get(): TranslationStateUseCase {
        return newInstance(translator = translator.get())
    }

    companion object {
        @JvmStatic
        fun create(translator: Provider<TranslatorStore>): TranslationUseCaseFactory {
            return TranslationUseCaseFactory(translator = translator)
        }

        fun newInstance(translator: TranslatorStore): TranslationStateUseCase {
            return TranslationStateUseCase(translator = translator)
        }
    }
}
