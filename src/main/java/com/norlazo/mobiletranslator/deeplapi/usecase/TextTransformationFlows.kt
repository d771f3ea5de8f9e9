/*
 * Adapts translation requests and responses to the text transformation use case: the request and
 * any earlier response are converted, transform runs, and mapped values come back wrapped in
 * TranslationResponse.
 */
package com.norlazo.mobiletranslator.deeplapi.usecase

import app.features.FeatureGate
import app.jalletor.TranslationRequest
import app.jalletor.TranslationResponse
import app.jalletor.toTextTransformationRequest
import app.jalletor.toTextTransformationResponse

fun TextTransformationUseCase.streamTransformation(
    product: FeatureGate,
    request: TranslationRequest,
    response: TranslationResponse? = null,
) = transform(
    product = product,
    request = request.toTextTransformationRequest(),
    previousResponse = response?.toTextTransformationResponse(),
    map = { TranslationResponse(it) },
)
