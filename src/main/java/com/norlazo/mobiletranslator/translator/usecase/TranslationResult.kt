/*
 * Translator event that pairs a translation request with its Result, typed over a translation
 * response and an API error.
 */
package com.norlazo.mobiletranslator.translator.usecase

import app.jalletor.TranslationRequest
import app.jalletor.TranslationResponse
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result

data class TranslationResult(val request: TranslationRequest, val result: Result<TranslationResponse, ApiError>) :
    TranslatorActions.TranslatorEvent
