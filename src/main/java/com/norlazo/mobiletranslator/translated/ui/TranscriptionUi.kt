/*
 * Renders a transcription of the translated output as a tap-to-toggle label, the transcription
 * text, or both, and registers that UI as a text-actions component. TranscriptionUi picks a mode
 * from TranscriptionVisibility.of, using the state, the device type and whether the keyboard is
 * about to appear. TranscriptionComponent supplies a default TranscriptionState and a handler from
 * ComponentHolder, then passes state and onEvent to TranscriptionUi. createArguments builds
 * preview data.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.translated.system.TranscriptionEvent
import com.norlazo.mobiletranslator.translated.system.TranscriptionState
import com.norlazo.mobiletranslator.translated.system.TranslatedOutputComponent
import com.norlazo.mobiletranslator.translated.system.UpdateTranscriptionHandler
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemColor
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import prirovia.theme.transcriptionTextColor
import strings.StringKeys
import transcription.TranscriptionVisibility

@Composable
fun TranscriptionUi(
    state: TranscriptionState,
    onEvent: (TranscriptionEvent) -> Unit,
) {
    val isTablet = DeviceConfiguration.isTabletOrChromebook
    val imeWillBeVisible = ImeInsets.willBeVisible
    // The mode depends on device layout and upcoming keyboard visibility as well as on the state,
    // so it can change when the keyboard opens or on larger screens.
    val type = TranscriptionVisibility.of(
        state.hasTranscription,
        state.transcription,
        isTablet,
        imeWillBeVisible,
    )
    // Nothing is shown when the localized resource matches the state's language name
    val shouldBeVisible = state.hasTranscription &&
        type != TranscriptionVisibility.HIDDEN &&
        stringResource(StringKeys.appLanguage).lowercase() != state.outputLanguage.name.lowercase()

    if (shouldBeVisible) {
        // In BUTTON mode the label text follows showTranscription, and tapping it sends
        // ToggleTranscriptionVisibility so the handler can flip that flag.
        if (type == TranscriptionVisibility.BUTTON) {
            val showLabel = if (state.showTranscription) StringKeys.hideTranscription else StringKeys.showTranscription
            Text(
                text = stringResource(showLabel),
                color = MaterialTheme.colors.selectedItemColor,
                modifier = Modifier
                    .padding(start = Spacing.spacingL, top = Spacing.spacingXl, end = Spacing.spacingL)
                    .clickable { onEvent(TranscriptionEvent.ToggleTranscriptionVisibility) },
            )
        }
        // This check is an OR, so in BUTTON mode with showTranscription true the hide label and
        // the text both render; a null transcription renders as empty text.
        if (type == TranscriptionVisibility.VISIBLE || state.showTranscription) {
            Text(
                modifier = Modifier
                    .padding(
                        start = Spacing.spacingL,
                        top = Spacing.spacingXl,
                        end = Spacing.spacingL,
                        bottom = Spacing.spacingL,
                    ),
                text = state.transcription ?: "",
                style = MaterialTheme.typography.body1.copy(color = MaterialTheme.colors.transcriptionTextColor),
            )
        }
    }
}

@Composable
fun TextActionsHost.TranscriptionComponent() {
    // The default state is a fresh TranscriptionState(); the handler lambda fetches an
    // UpdateTranscriptionHandler keyed by this host's parcelable and
    // TranslatedOutputComponent::getTranslatedOutput, and AlwaysEnabled keeps the component
    // enabled.
    Component(
        "",
        TranscriptionState::class,
        Any::class,
        { TranscriptionState() },
        null,
        {
            ComponentHolder.get(
                parcelable,
                UpdateTranscriptionHandler::class.java,
                TranslatedOutputComponent::getTranslatedOutput,
            )
        },
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        TranscriptionUi(state, onEvent)
    }
}

/**
 * The second TranscriptionState argument is the input's length, so an input of "hola" passes 4.
 */
fun createArguments(transcription: String, inputText: String): PreviewComponentContext {
    return PreviewComponentContext(
        TranscriptionState(transcription, inputText.length),
    )
}
