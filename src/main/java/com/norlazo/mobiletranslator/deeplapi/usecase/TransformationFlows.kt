package com.norlazo.mobiletranslator.deeplapi.usecase

import app.jalletor.ImproveTextRequest
import app.jalletor.ImproveTextResponse
import app.jalletor.toRequestBody
import app.jalletor.toTextTransformationResponse
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import app.features.FeatureGate
import kotlinx.coroutines.flow.Flow

/**
 * Runs an improve-text request as a Write transformation.
 */
fun TextTransformationUseCase.transformAsFlow(
    request: ImproveTextRequest,
    previousResponse: ImproveTextResponse?,
): Flow<Result<ImproveTextResponse, ApiError>> =
    transform(
        product = FeatureGate.Write,
        request = request.toRequestBody(),
        previousResponse = previousResponse?.toTextTransformationResponse(),
        map = ::ImproveTextResponse,
    )
