/*
 * Shows a survey invitation for an experiment as an alert dialog. SurveyDialogComponent gives
 * SurveyComponent the experiment and a check against the recorded survey_dialog_shown set. It
 * composes SurveyDialog only when SurveyComponent's visibility flag is true. SurveyDialog sends
 * SaveSurveyDialogWasShown through onEvent from both of its callbacks, and the positive callback
 * also opens the survey URL.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.util.openUrl
import com.norlazo.mobiletranslator.settings.system.SurveyStore
import com.norlazo.mobiletranslator.uicomponents.DialogKind
import com.norlazo.mobiletranslator.uicomponents.PrioritizedDialog
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import h2.StringKeys

@Composable
internal fun SurveyDialog(
    surveyUrl: String,
    onEvent: (SurveyStore.SurveyEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // The context is read here in composition because LocalContext can't be read inside the click
    // lambda, which runs later.
    val context = LocalContext.current
    val title = stringResource(StringKeys.surveyDialogTitle)
    val message = stringResource(StringKeys.surveyDialogMessage)
    val positiveButton = stringResource(StringKeys.surveyDialogPositiveButton)
    val negativeButton = stringResource(StringKeys.surveyDialogNegativeButton)
    AlertDialog(
        { onEvent(SurveyStore.SurveyEvent.SaveSurveyDialogWasShown) },
        positiveButton,
        {
            // Accepting sends the same event as the first callback, so either choice counts as the
            // dialog having been shown.
            onEvent(SurveyStore.SurveyEvent.SaveSurveyDialogWasShown)
            context.openUrl(surveyUrl)
        },
        modifier.maestroTag(MobileTranslatorMaestroId.AlertType.Survey),
        title,
        message,
        negativeButton,
    )
}

@Composable
fun TextActionsHost.SurveyDialogComponent(experiment: String, modifier: Modifier = Modifier) {
    SurveyComponent(
        experiment,
        // Only offer the survey while no dialog has been recorded for this experiment
        { experiment !in settingsState.settings.survey_dialog_shown },
    ) { url, isKiFatigueSurveyVisible, onEvent ->
        if (isKiFatigueSurveyVisible) {
            // The dialog goes through PrioritizedDialog with the SURVEY kind, and when the flag is
            // false nothing is composed.
            PrioritizedDialog(DialogKind.SURVEY) {
                SurveyDialog(
                    surveyUrl = url,
                    onEvent = onEvent,
                    modifier = modifier,
                )
            }
        }
    }
}
