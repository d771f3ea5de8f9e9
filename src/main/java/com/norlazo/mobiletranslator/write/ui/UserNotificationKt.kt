/*
 * Turns the writer's current UserNotification state into on-screen feedback and sends the user's
 * responses back as WriterEvents through onEvent. Nested when blocks go from notification kind to
 * ApiError kind to input-validation result. They pick a character-limit dialog, an
 * unsupported-language dialog, a login error panel, a generic error panel or a short snackbar. The
 * two validation dialogs send a one-time "shown" event when they enter composition. Dismissals and
 * retries are passed to the caller through onEvent, so the caller decides how the state changes
 * next.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.foundation.layout.padding
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.SnackbarResult
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.ErrorMessageData
import com.norlazo.mobiletranslator.common.model.errorMessageData
import com.norlazo.mobiletranslator.common.ui.ErrorInfoComponent
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.formatNumberForLocale
import com.norlazo.mobiletranslator.write.system.WriterFeature.UserNotification
import com.norlazo.mobiletranslator.write.system.WriterFeature.WriterEvent
import app.translate.model.InputValidationResult
import strings.StringKeys
import res.stringResource

/**
 * Sometimes it needs to display different notifications to the user. This will be handled here.
 *
 * @param userNotificationState The state that determines which notifications should be shown.
 */
@Composable
internal fun TextActionsHost.UserNotification(
    userNotificationState: UserNotification,
    modifier: Modifier = Modifier,
    onEvent: (WriterEvent) -> Unit,
) {
    // The None branch draws nothing, so switching to it removes any dialog, panel or pending
    // effect left over from the previous state.
    when (userNotificationState) {
        is UserNotification.Error -> {
            // UserBlocked gets fixed login strings and a LOG_IN_TO_PRO action instead of the
            // error's own message data, while any other non-specific error is shown from
            // error.errorMessageData.
            when (val error = userNotificationState.error) {
                is ApiError.Specific -> {
                    // The two dialog branches differ in their dismiss event: exceeding the limit
                    // sends Retry, while an unsupported language sends HideUserNotification.
                    when (val specific = error.specific) {
                        is InputValidationResult.InputWithTooManyCharacters -> {
                            // Keying on Unit sends the shown event once when this branch enters
                            // composition rather than on every recomposition; if the state leaves
                            // this branch and later comes back, the event is sent again.
                            LaunchedEffect(Unit) {
                                onEvent(WriterEvent.CharacterLimitReachedDialogShown)
                            }
                            // Unlike the unsupported-language dialog, this call does not receive
                            // the caller's modifier.
                            CharacterLimitReached(
                                characterLimit = specific.characterLimit,
                                onDismiss = onEvent.constant(WriterEvent.Retry),
                            )
                        }

                        is InputValidationResult.UnsupportedInputLanguage -> {
                            LaunchedEffect(Unit) {
                                onEvent(WriterEvent.UnsupportedLanguageDialogShown)
                            }
                            UnsupportedInputLanguage(
                                error = error,
                                modifier = modifier,
                                onDismiss = onEvent.constant(WriterEvent.HideUserNotification),
                            )
                        }

                        is InputValidationResult.ItaError,
                        is InputValidationResult.TransformationResultWithTooManyCharacters,
                        -> {
                            TODO("Implement UI for ITA specific errors")
                        }
                    }
                }

                is ApiError.UserBlocked ->
                    ErrorInfoComponent(
                        errorMessageData =
                            ErrorMessageData(
                                message = stringResource(StringKeys.loginMessage),
                                title = stringResource(StringKeys.loginTitle),
                                resolveErrorAction = ErrorMessageData.ResolveErrorAction.LOG_IN_TO_PRO,
                            ),
                        modifier = modifier.padding(Spacing.spacingL),
                        onRetry = onEvent.constant(WriterEvent.Retry),
                    )

                else ->
                    ErrorInfoComponent(
                        errorMessageData = error.errorMessageData,
                        modifier = modifier.padding(Spacing.spacingL),
                        onRetry = onEvent.constant(WriterEvent.Retry),
                    )
            }
        }

        is UserNotification.ImprovementsApplied ->
            ImprovementsAppliedNotification(
                onDismiss = onEvent.constant(WriterEvent.HideUserNotification),
            )

        is UserNotification.None -> {
            /* NO-OP */
        }
    }
}

/**
 * Displays a dialog notifying the user when the character limit has been reached for a given operation.
 *
 * @param characterLimit The maximum number of characters allowed
 * @param onDismiss Callback invoked when the user dismisses or confirms the dialog
 */
@Composable
fun CharacterLimitReached(
    characterLimit: Int,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    // OK and dismissing outside the dialog share one callback, so both send the same event
    // upstream.
    AlertDialog(
        confirmButtonText = stringResource(StringKeys.ok),
        onConfirm = onDismiss,
        onDismiss = onDismiss,
        title = stringResource(StringKeys.characterLimitTitle),
        text = stringResource(StringKeys.characterLimitMessage, characterLimit.formatNumberForLocale()),
        modifier = modifier,
    )
}

/**
 * Shows an alert whose title and message come from the error's own message data, and closes
 * through onDismiss on both confirm and dismiss.
 */
@Composable
fun UnsupportedInputLanguage(
    error: ApiError.Specific,
    modifier: Modifier = Modifier,
    onDismiss: () -> Unit,
) {
    val errorMessageData = error.errorMessageData
    AlertDialog(
        confirmButtonText = stringResource(StringKeys.ok),
        onDismiss = onDismiss,
        title = errorMessageData.title,
        text = errorMessageData.message,
        onConfirm = onDismiss,
        modifier = modifier,
    )
}

/**
 * Shows a short snackbar on the scaffold's shared host and reports back only when the snackbar
 * ends as Dismissed.
 */
@Composable
private fun ImprovementsAppliedNotification(onDismiss: () -> Unit) {
    // The host comes from the LocalScaffoldProvider composition local, so the snackbar appears in
    // whichever scaffold provides it.
    val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
    // The string is resolved here because stringResource is composable and cannot be called inside
    // the coroutine below.
    val improvementsAppliedMessage = stringResource(StringKeys.improvementsApplied)

    // Keying on Unit shows the snackbar once per entry into composition. If this notification
    // leaves composition first, the coroutine is cancelled and onDismiss is not called.
    LaunchedEffect(Unit) {
        // showSnackbar suspends until the snackbar goes away, which happens after the short
        // duration or when the user dismisses it.
        val snackbarResult =
            snackbarHostState.showSnackbar(
                message = improvementsAppliedMessage,
                duration = SnackbarDuration.Short,
            )
        when (snackbarResult) {
            // No action label is passed, so the snackbar normally ends as Dismissed; any other
            // result is ignored and the notification stays in place.
            SnackbarResult.Dismissed -> onDismiss()
            else -> {}
        }
    }
}
