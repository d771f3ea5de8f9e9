/*
 * Creates TextTransformationUseCase instances from providers of the translation service and the
 * API repository.
 */
package com.norlazo.mobiletranslator.deeplapi.usecase

import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.TextTranslationService
import dagger.internal.Factory
import javax.inject.Provider

class TextTransformationUseCaseFactory(
    private val textTransformationService: Provider<TextTranslationService>,
    private val textTransformationRequestWrapper: Provider<DeeplApiRepository>,
) : Factory<TextTransformationUseCase> {
    /**
     * Both providers are resolved on every call, and a fresh use case is built around the returned
     * objects, so this factory keeps no instance of its own.
     */
    override fun get(): TextTransformationUseCase =
        newInstance(textTransformationService.get(), textTransformationRequestWrapper.get())

    companion object {
        // Stores the providers unresolved, while newInstance takes ready objects and calls the
        // internal constructor directly.
        @JvmStatic
        fun create(
            textTransformationService: Provider<TextTranslationService>,
            textTransformationRequestWrapper: Provider<DeeplApiRepository>,
        ): TextTransformationUseCaseFactory =
            TextTransformationUseCaseFactory(textTransformationService, textTransformationRequestWrapper)

        fun newInstance(
            textTransformationService: TextTranslationService,
            textTransformationRequestWrapper: DeeplApiRepository,
        ): TextTransformationUseCase =
            TextTransformationUseCase(textTransformationService, textTransformationRequestWrapper)
    }
}
