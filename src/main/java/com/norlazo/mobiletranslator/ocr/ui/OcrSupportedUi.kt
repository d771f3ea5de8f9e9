/*
 * Connects an OCR language-support state machine to Compose. OcrSupportedComponent builds a
 * Component from the support state and event types, starts from the flow's initial state, and
 * draws OcrSupportedUi with each state and the event callback. OcrSupportedUi always passes the
 * capability to the caller's content, and adds an alert only for an Unsupported state whose alert
 * flag is set.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.runtime.Composable
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.LanguageSelectionState
import com.norlazo.mobiletranslator.common.ui.NotSupportedAlert
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import app.ocr.factory.OcrLanguageSupportFlow as OcrSupportedSystem
import app.ocr.factory.OcrLanguageSupportFlow.LanguageSupportEvent
import app.ocr.factory.OcrLanguageSupportFlow.LanguageSupportState
import com.norlazo.mobiletranslator.ocr.model.SupportStatus as Capability
import ocr.OcrLanguageComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
internal fun TextActionsHost.OcrSupportedComponent(content: @Composable (Capability) -> Unit) {
    // Effects are looked up through ComponentHolder using the host's parcelable, the handler class
    // and the OcrLanguageComponent accessor.
    Component(
        key = "",
        stateClass = LanguageSupportState::class,
        eventClass = LanguageSupportEvent::class,
        initialState = { OcrSupportedSystem.initialState },
        getEffects = {
            ComponentHolder.get(
                parcelable,
                OcrSupportedSystem.LanguageSupportHandler::class.java,
                OcrLanguageComponent::ocrSupportedSystemEffects,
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
    // Content runs for every state, so the caller still gets the capability while the alert is
    // showing.
    content(state.ocrSupport)
    if (state is LanguageSupportState.Unsupported && state.showAlertDialog) {
        // Closing the alert reports AlertActionClicked through onEvent.
        NotSupportedAlert(
            texts = LanguageSelectionState.fromInputLanguage(state.inputLanguage),
            onClose = onEvent.constant(LanguageSupportEvent.AlertActionClicked),
        )
    }
}
