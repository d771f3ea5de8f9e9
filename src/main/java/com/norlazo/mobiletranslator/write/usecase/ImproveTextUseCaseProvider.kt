/*
 * Dagger-style factory for ImproveTextUseCase. get resolves the TextTransformationUseCase provider
 * on each call and builds through newInstance, so every get returns a separate use case. create
 * only stores the provider, and newInstance builds from an already resolved value.
 */
package com.norlazo.mobiletranslator.write.usecase

import com.norlazo.mobiletranslator.deeplapi.usecase.TextTransformationUseCase
import dagger.internal.Factory
import javax.inject.Provider

class ImproveTextUseCaseProvider(
    private val textTransformationUseCase: Provider<TextTransformationUseCase>,
) : Factory<ImproveTextUseCase> {
    override fun get(): ImproveTextUseCase {
        return newInstance(
            textTransformationUseCase.get(),
        )
    }

    companion object {
        @JvmStatic
        fun create(textTransformationUseCase: Provider<TextTransformationUseCase>): ImproveTextUseCaseProvider {
            return ImproveTextUseCaseProvider(textTransformationUseCase)
        }

        fun newInstance(textTransformationUseCase: TextTransformationUseCase): ImproveTextUseCase {
            return ImproveTextUseCase(textTransformationUseCase)
        }
    }
}
