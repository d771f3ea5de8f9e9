/*
 * Turns an ApiError into the ErrorMessageData a Compose screen shows. The generic errorMessageData
 * function maps each built-in error case to localized title and message strings and takes the
 * recovery action from resolveErrorAction. Specific errors are handed to a composable the caller
 * supplies. The errorMessageData properties on ApiError and TranslationError fill that composable
 * in for InputValidationResult payloads. Everything here reads string resources, so it must run
 * inside composition.
 */
package com.norlazo.mobiletranslator.common.model

import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.RecoveryAction
import com.norlazo.mobiletranslator.uicomponents.util.formatNumberForLocale
import resources.StringKeys
import app.translate.model.InputValidationResult

/**
 * T is the payload type expected inside ApiError.Specific; every other case ignores specific.
 */
@Composable
fun <T> ApiError.errorMessageData(
    specific: @Composable (T) -> ErrorMessageData
): ErrorMessageData {
    return when (this) {
        is ApiError.Generic -> {
            val title = stringResource(StringKeys.genericErrorTitle)
            ErrorMessageData(
                message = stringResource(StringKeys.genericErrorMessage),
                title = title,
                resolveErrorAction = resolveErrorAction()
            )
        }

        is ApiError.Forbidden -> {
            val title = stringResource(StringKeys.forbiddenErrorTitle)
            val integrityError = integrityError
            ErrorMessageData(
                message = stringResource(StringKeys.forbiddenErrorMessage),
                title = title,
                resolveErrorAction = resolveErrorAction(),
                checkPlayServices = when (integrityError) {
                    // Only the two Play services recovery actions set checkPlayServices;
                    // UpdatePlayServices, for example, gives true here while resolveErrorAction
                    // still returns RETRY.
                    null,
                    RecoveryAction.TryAgainLater,
                    RecoveryAction.GoogleUnavailable,
                    RecoveryAction.InstallPlayStore,
                    RecoveryAction.UpdatePlayStore,
                    RecoveryAction.Unavailable -> false
                    RecoveryAction.InstallPlayServices,
                    RecoveryAction.UpdatePlayServices -> true
                }
            )
        }

        is ApiError.AuthenticationFailed -> {
            val title = stringResource(StringKeys.authenticationFailedTitle)
            ErrorMessageData(
                message = stringResource(StringKeys.authenticationFailedMessage),
                title = title,
                resolveErrorAction = resolveErrorAction()
            )
        }

        is ApiError.UserBlocked -> {
            ErrorMessageData(
                message = stringResource(StringKeys.userBlockedMessage),
                title = stringResource(StringKeys.userBlockedTitle),
                resolveErrorAction = resolveErrorAction()
            )
        }

        is ApiError.ResponseError -> {
            // Appends the status code to the generic message, so a statusCode of 503 shows as the
            // generic text followed by "(503)".
            ErrorMessageData(
                message = "${stringResource(StringKeys.genericErrorMessage)} ($statusCode)",
                title = stringResource(StringKeys.genericErrorTitle),
                resolveErrorAction = resolveErrorAction()
            )
        }

        is ApiError.Connection -> {
            ErrorMessageData(
                message = stringResource(StringKeys.connectionErrorMessage),
                title = stringResource(StringKeys.connectionErrorTitle),
                resolveErrorAction = resolveErrorAction()
            )
        }

        is ApiError.Specific -> {
            // The payload is cast to T without a runtime check, so callers must pass the T that
            // matches what the Specific error carries.
            @Suppress("UNCHECKED_CAST")
            specific(this.specific as T)
        }
    }
}

/**
 * Forbidden offers RETRY unless its integrity recovery is a Play Store case or Unavailable, which
 * give null. UserBlocked maps to LOG_IN_TO_PRO. Specific gets null, because the errorMessageData
 * mappers choose their own action for it.
 */
fun ApiError.resolveErrorAction(): ErrorMessageData.ResolveErrorAction? = when (this) {
    is ApiError.Forbidden -> {
        when (integrityError) {
            null,
            RecoveryAction.TryAgainLater,
            RecoveryAction.InstallPlayServices,
            RecoveryAction.UpdatePlayServices,
            RecoveryAction.GoogleUnavailable -> ErrorMessageData.ResolveErrorAction.RETRY

            // These return null, so the message carries no resolve action.
            RecoveryAction.InstallPlayStore,
            RecoveryAction.UpdatePlayStore,
            RecoveryAction.Unavailable -> null
        }
    }

    is ApiError.Generic,
    is ApiError.AuthenticationFailed,
    is ApiError.ResponseError,
    is ApiError.Connection -> ErrorMessageData.ResolveErrorAction.RETRY

    is ApiError.UserBlocked -> ErrorMessageData.ResolveErrorAction.LOG_IN_TO_PRO
    is ApiError.Specific -> null
}

/**
 * Delegates to the ApiError property below, so translation errors use the same
 * InputValidationResult mapping.
 */
val TranslationResult.TranslationError.errorMessageData: ErrorMessageData
    @Composable get() {
        return error.errorMessageData
    }

val ApiError.errorMessageData: ErrorMessageData
    @Composable get() {
        // Fixes T to InputValidationResult; this lambda runs only for ApiError.Specific.
        return errorMessageData<InputValidationResult> { specific ->
            when (specific) {
                is InputValidationResult.InputWithTooManyCharacters -> {
                    val maxCharacters = specific.characterLimit.formatNumberForLocale()
                    // Pro API users are only told the limit. Everyone else is pointed to
                    // LOG_IN_TO_PRO if logged in, or SIGN_UP if not. For example,
                    // isUsingProApi=false with isLoggedIn=true gives the log-in-to-Pro title and
                    // action.
                    if (specific.isUsingProApi) {
                        ErrorMessageData(
                            title = stringResource(StringKeys.tooManyCharactersTitle),
                            message = stringResource(StringKeys.proApiCharacterLimitMessage, maxCharacters)
                        )
                    } else {
                        if (specific.isLoggedIn) {
                            ErrorMessageData(
                                title = stringResource(StringKeys.logInToProTitle),
                                message = stringResource(StringKeys.logInToProMessage, maxCharacters),
                                resolveErrorAction = ErrorMessageData.ResolveErrorAction.LOG_IN_TO_PRO
                            )
                        } else {
                            ErrorMessageData(
                                title = stringResource(StringKeys.signUpTitle),
                                message = stringResource(StringKeys.signUpMessage, maxCharacters),
                                resolveErrorAction = ErrorMessageData.ResolveErrorAction.SIGN_UP
                            )
                        }
                    }
                }

                is InputValidationResult.TransformationResultWithTooManyCharacters -> {
                    // No resolveErrorAction is passed here, so it stays null.
                    ErrorMessageData(
                        title = stringResource(StringKeys.tooManyCharactersTitle),
                        message = stringResource(
                            StringKeys.transformationCharacterLimitMessage,
                            specific.characterLimit.formatNumberForLocale()
                        )
                    )
                }

                // Matched by equality rather than type, since UnsupportedInputLanguage is a single
                // value.
                InputValidationResult.UnsupportedInputLanguage -> {
                    ErrorMessageData(
                        title = stringResource(StringKeys.unsupportedInputLanguageTitle),
                        message = stringResource(StringKeys.unsupportedInputLanguageMessage)
                    )
                }

                is InputValidationResult.ItaError -> {
                    // Follows the ResponseError layout: the generic text with the code in
                    // parentheses, and always RETRY.
                    val title = stringResource(StringKeys.genericErrorTitle)
                    ErrorMessageData(
                        message = "${stringResource(StringKeys.genericErrorMessage)} (${specific.code})",
                        title = title,
                        resolveErrorAction = ErrorMessageData.ResolveErrorAction.RETRY
                    )
                }
            }
        }
    }
