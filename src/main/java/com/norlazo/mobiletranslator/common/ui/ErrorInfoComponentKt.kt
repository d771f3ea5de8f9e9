/*
 * Renders an error info box whose action slot depends on the error data: a spinner while loading,
 * and otherwise a sign-up, pro login or retry button, or nothing for other resolve actions.
 * Separately, when the error asks for a Play Services check and an activity is found, a side
 * effect queries Google Play Services availability. If the user can fix the problem, it shows the
 * library's resolution dialog. Only the retry button calls onRetry, because the sign-up and login
 * buttons take no click callback here.
 */
package com.norlazo.mobiletranslator.common.ui

import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource

import com.norlazo.auth.ui.SignUpButton
import com.norlazo.auth.ui.LoginButton
import com.norlazo.mobiletranslator.common.model.ErrorMessageData
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.util.findActivity
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.uicomponents.InfoBox
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.util.errorButtonColors
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import analytics.mapper.UiEvent

import com.norlazo.mobiletranslator.R

import com.google.android.gms.common.GoogleApiAvailability

@Composable
fun TextActionsHost.ErrorInfoComponent(
    errorMessageData: ErrorMessageData,
    modifier: Modifier = Modifier,
    allowContentToScroll: Boolean = true,
    showLoadingIndicator: Boolean = false,
    onRetry: () -> Unit,
) {
    // The result is checked with isNotNull before use, so the Play Services check below is skipped
    // when no activity is found.
    val activity = LocalContext.current.findActivity()
    // Keyed on the check flag and the activity, so the effect reruns only when one of them
    // changes, not on every recomposition.
    LaunchedEffect(errorMessageData.checkPlayServices, activity) {
        // Shows the resolution dialog when the availability error can be fixed by the user
        if (errorMessageData.checkPlayServices && activity.isNotNull()) {
            val api = GoogleApiAvailability.getInstance()
            val resultCode = api.isGooglePlayServicesAvailable(activity)
            if (api.isUserResolvableError(resultCode)) {
                // getErrorDialog may return null, in which case nothing is shown.
                api.getErrorDialog(activity, resultCode, 45)?.show()
            }
        }
    }
    InfoBox(
        text = errorMessageData.message,
        modifier = modifier,
        title = errorMessageData.title,
        allowContentToScroll = allowContentToScroll,
        action = {
            if (showLoadingIndicator) {
                // While showLoadingIndicator is true the spinner replaces any action button, so
                // the user cannot retry or sign in mid-load.
                CircularProgressIndicator()
            } else {
                // Any resolve action other than the three below leaves the action slot empty.
                when (errorMessageData.resolveErrorAction) {
                    ErrorMessageData.ResolveErrorAction.SIGN_UP -> {
                        SignUpButton(
                            text = stringResource(R.string.sign_up),
                            modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Error.SignUpButton),
                            trackingEvent = UiEvent.OnboardingEvent.SignUpClicked,
                            colors = ButtonDefaults.errorButtonColors
                        )
                    }
                    ErrorMessageData.ResolveErrorAction.LOG_IN_TO_PRO -> {
                        val modifier = Modifier.maestroTag(
                            maestroResourceId = MobileTranslatorMaestroId.Error.LogInToProButton
                        )
                        LoginButton(
                            text = stringResource(R.string.login_to_pro),
                            modifier = modifier,
                            colors = ButtonDefaults.errorButtonColors
                        )
                    }
                    // The only branch wired to the caller's onRetry, and its button is shown
                    // without an icon.
                    ErrorMessageData.ResolveErrorAction.RETRY -> {
                        DefaultOutlinedButton(
                            text = stringResource(R.string.action_try_again),
                            onClick = onRetry,
                            modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Error.RetryButton),
                            icon = null,
                            colors = ButtonDefaults.errorButtonColors
                        )
                    }
                    else -> {}
                }
            }
        }
    )
}
