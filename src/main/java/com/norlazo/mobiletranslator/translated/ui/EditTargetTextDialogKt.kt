/*
 * Hooks a dialog about editing the target text into a TextActionsHost and draws what the dialog
 * shows. EditTargetTextDialog passes Component the dialog's state and event classes, a factory
 * that gets the dialog's system from ComponentHolder for a given channel, and a mapper from shared
 * SystemEvent values to dialog events. EditTargetTextDialogContent draws the dialog and reports
 * user actions only through the onEvent callback it is given. A separate function builds a fixed
 * state for previews.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier

import assets.Drawables
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.system.SystemEvent
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.EditTargetTextDialogEvent
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModel.State as EditTargetTextDialogState
import com.norlazo.mobiletranslator.translated.system.EditTargetTextDialogViewModelImpl
import com.norlazo.mobiletranslator.translated.system.TranslatedStateComponent
import com.norlazo.mobiletranslator.uicomponents.DialogWithImage
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultFilledButton
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import res.stringResource
import app.settings.proto.TranslatedSettings
import strings.StringKeys

/**
 * Registers the dialog with the host's Component under the AlwaysEnabled policy; the channel
 * handed to the factory lambda is what links the created system to this component's events.
 */
@Composable
fun TextActionsHost.EditTargetTextDialog() {
    // The content shows the dialog only while EditTargetTextDialogState.showDialog is set.
    Component(
        "",
        EditTargetTextDialogState::class,
        EditTargetTextDialogEvent::class,
        // Builds the dialog's system from the component's factory
        { channel ->
            ComponentHolder.get(
                parcelable,
                EditTargetTextDialogViewModelImpl.Factory::class.java,
                TranslatedStateComponent::getEditTargetTextDialogSystem,
            ).create(channel)
        },
        // Maps the shared system events onto this dialog's events
        {
            // Only CopyPressed is mapped; any other shared result leaves this dialog untouched.
            when (it) {
                is SystemEvent.CopyPressed -> EditTargetTextDialogEvent.CopyPressed
                else -> null
            }
        },
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
        EditTargetTextDialogSingletons.editTargetTextDialog,
    )
}

@Composable
fun EditTargetTextDialogContent(
    onEvent: (EditTargetTextDialogEvent) -> Unit,
) {
    // Both the dismiss callback and the button below are built from onEvent with the same
    // Dismissed event, so the receiver cannot tell closing the dialog from pressing the button.
    DialogWithImage(
        Drawables.accountwall_transparent,
        onDismiss = onEvent.constant(EditTargetTextDialogEvent.Dismissed),
        modifier = Modifier.maestroTag(MobileTranslatorMaestroId.AlertType.EditTranslatedTextAccountWall)
    ) {
        // The title, body and button are centred as one column inside the dialog, with the
        // extra-large spacing as padding on all sides.
        Column(
            modifier = Modifier.padding(Spacing.spacingXl),
            horizontalAlignment = Alignment.CenterHorizontally,
        ) {
            Text(
                text = stringResource(StringKeys.edit_target_text_account_wall_title),
                style = MaterialTheme.typography.h6,
            )
            Text(
                text = stringResource(StringKeys.edit_target_text_account_wall_body),
                modifier = Modifier.padding(top = Spacing.spacingS),
                style = MaterialTheme.typography.body2,
            )
            // The button fills the column's width, and its top padding matches the column's outer
            // padding so it stands apart from the body text.
            DefaultFilledButton(
                stringResource(StringKeys.edit_target_text_account_wall_button),
                onEvent.constant(EditTargetTextDialogEvent.Dismissed),
                modifier = Modifier.fillMaxWidth().padding(top = Spacing.spacingXl),
            )
        }
    }
}

/**
 * Builds the preview state from the positional value false and a default TranslatedSettings, so
 * previews never depend on stored settings.
 */
fun editTargetTextDialogPreviewContext(): PreviewComponentContext {
    return PreviewComponentContext(EditTargetTextDialogState(false, TranslatedSettings()))
}
