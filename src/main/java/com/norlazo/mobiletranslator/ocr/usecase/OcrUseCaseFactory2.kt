package com.norlazo.mobiletranslator.ocr.usecase

import android.content.Context
import com.norlazo.mobiletranslator.common.TranslatorStore

/**
 * Creates [PdfOcrUseCase] instances from the injected context and translator providers.
 */
class OcrUseCaseFactory2(
    private val context: p7.a_2<Context>,
    private val translator: p7.a_2<TranslatorStore>,
) : Q5.d_2<PdfOcrUseCase> {
    companion object {
        fun createUseCase(context: Context, translator: TranslatorStore): PdfOcrUseCase {
            return PdfOcrUseCase(context, translator)
        }

        /**
         * Static on the JVM, so Java callers need no Companion reference.
         */
        @JvmStatic
        fun create(
            context: p7.a_2<Context>,
            translator: p7.a_2<TranslatorStore>,
        ): OcrUseCaseFactory2 {
            return OcrUseCaseFactory2(context, translator)
        }
    }

    /**
     * Reads both providers on each call, so every call returns a new PdfOcrUseCase instance.
     */
    override fun get(): PdfOcrUseCase {
        return createUseCase(context.get(), translator.get())
    }
}
