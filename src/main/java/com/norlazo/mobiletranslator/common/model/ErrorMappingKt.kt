/*
 * Maps a failed translation to the error event the UI should show. It returns null when nothing
 * should be shown. Each ApiError case picks one event, and a Specific error is unwrapped by a
 * second when over InputValidationResult.
 */
package com.norlazo.mobiletranslator.common.model

import analytics.mapper.UiEvent
import com.norlazo.mobiletranslator.core.model.ApiError
import app.translate.model.InputValidationResult

fun TranslationResult.TranslationError.toDisplayState(): UiEvent.ErrorEvent? =
    when (val error = this.error) {
        is ApiError.AuthenticationFailed -> null
        is ApiError.UserBlocked -> UiEvent.ErrorEvent.UserBlocked
        is ApiError.ResponseError -> UiEvent.ErrorEvent.TemporaryTranslationApiOutage(error.statusCode)
        is ApiError.Specific -> when (val specific = error.specific as InputValidationResult) {
            is InputValidationResult.InputWithTooManyCharacters -> UiEvent.ErrorEvent.InputCharacterLimitReached
            is InputValidationResult.UnsupportedInputLanguage -> UiEvent.ErrorEvent.UnsupportedInputLanguage
            is InputValidationResult.TransformationResultWithTooManyCharacters -> UiEvent.ErrorEvent.TranslationCharacterLimitReached
            is InputValidationResult.ItaError -> UiEvent.ErrorEvent.ItaError(specific.sessionId, specific.code)
        }

        is ApiError.Generic -> UiEvent.ErrorEvent.TemporaryTranslationApiOutage(null)
        is ApiError.Connection -> null
        is ApiError.Forbidden -> UiEvent.ErrorEvent.NoIntegrity(error.integrityError)
    }
