/*
 * Supplies PdfOcrUseCase instances to dependency injection by storing providers for the context
 * and translator and resolving both on each get call.
 */
package com.norlazo.mobiletranslator.ocr.usecase

import android.content.Context
import com.norlazo.mobiletranslator.common.TranslatorStore
import dagger.internal.Factory
import javax.inject.Provider

/**
 * Creates [PdfOcrUseCase] instances from the injected context and translator providers.
 */
class OcrUseCaseFactory2(
    private val context: Provider<Context>,
    private val translator: Provider<TranslatorStore>,
) : Factory<PdfOcrUseCase> {
    /**
     * get builds through createUseCase, so construction changes here also reach injected
     * instances.
     */
    companion object {
        fun createUseCase(context: Context, translator: TranslatorStore): PdfOcrUseCase {
            return PdfOcrUseCase(context, translator)
        }

        @JvmStatic
        fun create(
            context: Provider<Context>,
            translator: Provider<TranslatorStore>,
        ): OcrUseCaseFactory2 {
            return OcrUseCaseFactory2(context, translator)
        }
    }

    /**
     * Each call builds a new use case from freshly resolved providers; nothing is cached.
     */
    override fun get(): PdfOcrUseCase {
        return createUseCase(context.get(), translator.get())
    }
}
