/*
 * Adds a delete-all-history icon to a text-actions host and shows the confirmation dialog and
 * completion snackbar that go with it. The host extension builds a component over the
 * saved-translations state and event types. Its content lambda renders the alerts for the current
 * deletion state, then returns the icon menu item only when history exists. The alerts map
 * CONFIRMING to a dialog and DONE to a short snackbar, and each path ends by sending HideAlerts.
 * Leaving composition also sends HideAlerts, so an alert state does not outlive this UI.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.material.SnackbarDuration
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeatureImpl
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature.SavedTranslationsEvent
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature.SavedTranslationsState
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsFeature.SavedTranslationsState.DeletionState
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsStorageProvider
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import resources.StringKeys

@Composable
fun TextActionsHost.deleteTranslationHistoryIcon(): MenuItem2.IconMenuItem? {
    return Component(
        "",
        SavedTranslationsState::class,
        SavedTranslationsEvent::class,
        { _ ->
            // Resolves the system instance from the dependency graph
            ComponentHolder.get(
                parcelable,
                SavedTranslationsFeatureImpl::class.java,
                SavedTranslationsStorageProvider::getStorage,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        DeleteTranslationHistoryAlerts(state.deletionState, onEvent)
        // The alerts above are composed before this check, so a DONE snackbar still shows even
        // when history is now empty and no icon is returned.
        if (state.hasTranslationHistory) {
            MenuItem2.IconMenuItem(
                icon = AppIcon.deleteTranslationHistory,
                itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.SavedTranslations.HistoryDeleteAllButton),
                onClick = onEvent.constant(SavedTranslationsEvent.DeleteRequested),
            )
        } else {
            null
        }
    }
}

@Composable
fun DeleteTranslationHistoryAlerts(
    deletionState: DeletionState?,
    onEvent: (SavedTranslationsEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // A null deletion state, or any other value, renders nothing.
    when (deletionState) {
        DeletionState.CONFIRMING -> {
            AlertDialog(
                onDismiss = onEvent.constant(SavedTranslationsEvent.HideAlerts),
                title = stringResource(StringKeys.deleteHistoryDialogTitle),
                text = stringResource(StringKeys.deleteHistoryDialogText),
                confirmButtonText = stringResource(StringKeys.deleteHistoryDialogConfirm),
                onConfirm = onEvent.constant(SavedTranslationsEvent.DeleteConfirmed),
                dismissButtonText = stringResource(StringKeys.dialogDismiss),
                modifier = modifier.maestroTag(MobileTranslatorMaestroId.AlertType.ConfirmTranslationHistoryDeletion),
            )
        }

        DeletionState.DONE -> {
            // The scaffold's snackbar state and the message are read here, during composition,
            // because the LaunchedEffect block is a coroutine where stringResource cannot be
            // called.
            val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
            val message = stringResource(StringKeys.deleteHistoryDoneMessage)
            // Keyed on deletionState, so the snackbar runs once per entry into DONE. showSnackbar
            // suspends until the snackbar is dismissed or times out, so HideAlerts is sent only
            // afterwards. If this branch leaves composition first, the coroutine is cancelled
            // before HideAlerts is sent.
            LaunchedEffect(deletionState) {
                snackbarHostState.showSnackbar(message = message, actionLabel = null, duration = SnackbarDuration.Short)
                onEvent(SavedTranslationsEvent.HideAlerts)
            }
        }

        else -> Unit
    }

    // Keyed on Unit, so it registers once and fires only when this composable leaves composition.
    // It then sends HideAlerts, clearing any pending dialog or snackbar state.
    DisposableEffect(Unit) {
        onDispose {
            onEvent(SavedTranslationsEvent.HideAlerts)
        }
    }
}
