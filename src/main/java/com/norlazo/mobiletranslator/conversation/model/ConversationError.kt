/*
 * Wraps an ApiError as either a translation failure or a voice failure and decides, per kind,
 * whether retry is offered and which message to show. Translation errors defer both decisions to
 * the ApiError's own resolve action and message data. Voice errors never retry and have their
 * resolve action cleared. A voice connection error gets its own title and message only when the
 * caller says it is retryable.
 */
package com.norlazo.mobiletranslator.conversation.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.model.ErrorMessageData
import com.norlazo.mobiletranslator.common.model.errorMessageData
import com.norlazo.mobiletranslator.common.model.resolveErrorAction
import com.norlazo.mobiletranslator.core.model.ApiError
import resources.StringKeys

sealed interface ConversationError {
    fun canRetry(): Boolean = when (this) {
        is TranslationError -> error.resolveErrorAction() == ErrorMessageData.ResolveErrorAction.RETRY
        // Voice errors are never retried automatically.
        is VoiceError -> false
    }

    @Composable
    fun errorMessageData(isRetryable: Boolean): ErrorMessageData = when (this) {
        is TranslationError -> error.errorMessageData

        is VoiceError -> when (error) {
            // When isRetryable is false, a voice connection error falls back to the shared
            // ApiError.Connection message.
            ApiError.Connection -> if (isRetryable) {
                ErrorMessageData(
                    title = stringResource(StringKeys.connectionErrorTitle),
                    message = stringResource(StringKeys.connectionErrorMessage),
                )
            } else {
                ApiError.Connection.errorMessageData
            }

            else -> error.errorMessageData<Any?> { ApiError.Generic.errorMessageData }
        }
            // Voice errors offer no resolve action.
            .copy(resolveErrorAction = null)
    }

    data class TranslationError(val error: ApiError) : ConversationError

    data class VoiceError(val error: ApiError) : ConversationError
}
