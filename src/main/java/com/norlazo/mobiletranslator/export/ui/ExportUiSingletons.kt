/*
 * Draws the rating prompt as an alert dialog only while the state asks for a rating and draws
 * nothing otherwise. Confirming sends RateNow, which the reducer turns into navigation to the
 * store review. Dismissing sends RatingDismissed, which marks the review request as done.
 */
package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.export.system.RatingDialogState
import com.norlazo.mobiletranslator.export.system.RatingEvent
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import strings.StringKeys

internal val ratingDialogContent: @Composable (RatingDialogState, (RatingEvent) -> Unit) -> Unit =
    { state, onEvent ->
        if (state.askForRating) {
            // maestroTag gives the dialog the RateApp alert id, so it can be found by that id.
            AlertDialog(
                onDismiss = onEvent.constant(RatingEvent.RatingDismissed),
                dismissButtonText = stringResource(StringKeys.ratingDialogDismiss),
                onConfirm = onEvent.constant(RatingEvent.RateNow),
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.RateApp),
                confirmButtonText = stringResource(StringKeys.ratingDialogConfirm),
                title = stringResource(StringKeys.ratingDialogTitle),
                text = stringResource(StringKeys.ratingDialogText),
            )
        }
    }
