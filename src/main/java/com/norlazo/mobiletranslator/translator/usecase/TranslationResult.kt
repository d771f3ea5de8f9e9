package com.norlazo.mobiletranslator.translator.usecase

import app.jalletor.TranslationRequest
import com.norlazo.mobiletranslator.core.model.Result

/**
 * Pairs each result with the request that produced it.
 */
data class TranslationResult(val request: TranslationRequest, val result: Result) :
    TranslatorActions.TranslatorEvent
