package com.norlazo.mobiletranslator.deeplapi.usecase

import com.norlazo.mobiletranslator.deeplapi.service.DeeplApiRepository
import com.norlazo.mobiletranslator.deeplapi.service.TextTransformationService
import factory.InstanceFactory
import inject.InstanceProvider

/**
 * Supplies TextTransformationUseCase instances, resolving the service and repository providers
 * when an instance is requested.
 */
class TextTransformationUseCaseFactory(
    private val textTransformationService: InstanceProvider<TextTransformationService>,
    private val textTransformationRequestWrapper: InstanceProvider<DeeplApiRepository>,
) : InstanceFactory<TextTransformationUseCase> {
    /**
     * Returns a new use case on every call, built from whatever the providers return at that
     * moment.
     */
    override fun get(): TextTransformationUseCase =
        newInstance(textTransformationService.get(), textTransformationRequestWrapper.get())

    companion object {
        @JvmStatic
        fun create(
            textTransformationService: InstanceProvider<TextTransformationService>,
            textTransformationRequestWrapper: InstanceProvider<DeeplApiRepository>,
        ): TextTransformationUseCaseFactory =
            TextTransformationUseCaseFactory(textTransformationService, textTransformationRequestWrapper)

        // Builds directly from resolved dependencies and reaches the internal constructor; get()
        // delegates here.
        fun newInstance(
            textTransformationService: TextTransformationService,
            textTransformationRequestWrapper: DeeplApiRepository,
        ): TextTransformationUseCase =
            TextTransformationUseCase(textTransformationService, textTransformationRequestWrapper)
    }
}
