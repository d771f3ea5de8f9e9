package com.norlazo.mobiletranslator.ocr.usecase

import Q5.d_2
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController
import p7.a_2

class OcrTranslationUseCaseProvider(
    private val translator: a_2<TranslatorStore>,
    private val textTransformationUseCase: a_2<TextTransformationUseCase>,
    private val translationHistoryService: a_2<SavedTranslationsController>
) : d_2<OcrTranslationUseCase> {

    /**
     * Calls get() on all three injected dependencies on every call, so each call builds a new
     * OcrTranslationUseCase.
     */
    override fun get(): OcrTranslationUseCase {
        return OcrTranslationUseCaseProvider.createUseCase(translator.get(), textTransformationUseCase.get(), translationHistoryService.get())
    }

    companion object {

        /**
         * JvmStatic lets Java callers use create without going through the Companion instance.
         */
        @JvmStatic
        fun create(
            translator: a_2<TranslatorStore>,
            textTransformationUseCase: a_2<TextTransformationUseCase>,
            translationHistoryService: a_2<SavedTranslationsController>
        ): OcrTranslationUseCaseProvider {
            return OcrTranslationUseCaseProvider(translator, textTransformationUseCase, translationHistoryService)
        }

        /**
         * Builds the use case from already resolved dependencies; get() delegates here.
         */
        fun createUseCase(
            translator: TranslatorStore,
            textTransformationUseCase: TextTransformationUseCase,
            translationHistoryService: SavedTranslationsController
        ): OcrTranslationUseCase {
            return OcrTranslationUseCase(translator, textTransformationUseCase, translationHistoryService)
        }
    }
}
