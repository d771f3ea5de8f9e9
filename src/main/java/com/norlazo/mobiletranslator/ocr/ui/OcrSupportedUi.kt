package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.runtime.Composable
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.LanguageSelectionState
import com.norlazo.mobiletranslator.common.ui.NotSupportedAlert
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.ocr.system.OcrSupportedSystem
import com.norlazo.mobiletranslator.ocr.system.OcrSupportedSystem.LanguageSupportEvent
import com.norlazo.mobiletranslator.ocr.system.OcrSupportedSystem.LanguageSupportState
import com.norlazo.mobiletranslator.ocr.system.OcrSystemComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Hosts the OCR support check: state starts from OcrSupportedSystem.initialState and is driven by
 * the effects obtained from ComponentHolder for this host's parcelable.
 */
@Composable
internal fun TextActionsHost.OcrSupportedComponent(content: @Composable (Capability) -> Unit) {
    Component(
        key = "",
        state = { OcrSupportedSystem.initialState },
        events = {
            ComponentHolder.get(
                parcelable,
                OcrSupportedSystem.Effects::class.java,
                OcrSystemComponent::ocrSupportedSystemEffects,
            )
        },
        content = { state, onEvent ->
            OcrSupportedUi(
                state = state,
                onEvent = onEvent,
                content = content,
            )
        },
    )
}

@Composable
internal fun OcrSupportedUi(
    state: LanguageSupportState,
    onEvent: (LanguageSupportEvent) -> Unit,
    content: @Composable (Capability) -> Unit,
) {
    // The content is always rendered with the current capability. The alert is drawn in addition
    // to it, never instead of it.
    content(state.ocrSupport)
    // Only an unsupported state with showAlertDialog set shows the alert. Dismissing it sends
    // AlertActionClicked.
    if (state is LanguageSupportState.UnsupportedState && state.showAlertDialog) {
        NotSupportedAlert(
            language = LanguageSelectionState.of(state.inputLanguage),
            onDismiss = onEvent.constant(LanguageSupportEvent.AlertActionClicked),
        )
    }
}
