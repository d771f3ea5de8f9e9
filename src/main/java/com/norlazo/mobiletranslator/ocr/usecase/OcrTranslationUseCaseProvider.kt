/*
 * Builds OcrTranslationUseCase instances for Dagger from three injected providers. get() resolves
 * each Provider when it is called and passes the values to createUseCase, while the static create
 * only wraps the providers themselves. Nothing is cached here, so every get() call constructs a
 * new use case.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import dagger.internal.Factory
import javax.inject.Provider

class OcrTranslationUseCaseProvider(
    private val translator: Provider<TranslatorStore>,
    private val textTransformationUseCase: Provider<TextTransformationUseCase>,
    private val translationHistoryService: Provider<SavedTranslationsController>
) : Factory<OcrTranslationUseCase> {

    override fun get(): OcrTranslationUseCase {
        // Providers are resolved in argument order: translator, then text transformation, then
        // history. Whether each returns a shared or a new instance depends on its own binding.
        return OcrTranslationUseCaseProvider.createUseCase(translator.get(), textTransformationUseCase.get(), translationHistoryService.get())
    }

    companion object {

        @JvmStatic
        fun create(
            translator: Provider<TranslatorStore>,
            textTransformationUseCase: Provider<TextTransformationUseCase>,
            translationHistoryService: Provider<SavedTranslationsController>
        ): OcrTranslationUseCaseProvider {
            return OcrTranslationUseCaseProvider(translator, textTransformationUseCase, translationHistoryService)
        }

        fun createUseCase(
            translator: TranslatorStore,
            textTransformationUseCase: TextTransformationUseCase,
            translationHistoryService: SavedTranslationsController
        ): OcrTranslationUseCase {
            return OcrTranslationUseCase(translator, textTransformationUseCase, translationHistoryService)
        }
    }
}
