/*
 * Builds the translator's text-input area in Compose and binds it to an input system. InputUi
 * turns an InputState into an input box plus icon bars and capture buttons, and sends user edits
 * back through onEvent. InputUiComponent supplies that state and callback by resolving the input
 * system from ComponentHolder. createInputUiModel assembles an equivalent preview context from
 * plain values. The interaction source and the focus requester are shared by the
 * tap-to-show-keyboard modifiers and the InputBox, so a tap anywhere in the area targets the same
 * box.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalFocusManager
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.ui.translatorInputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.ocr.ui.documentOcrIconComponent
import com.norlazo.mobiletranslator.ocr.ui.ocrIconComponent
import com.norlazo.mobiletranslator.savedtranslations.ui.ScheduleNewTranslationHistoryEntryComponent
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.speechRecognizerIconComponent
import com.norlazo.mobiletranslator.prirovia.system.InputSystemImpl
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputEvent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer.InputState
import com.norlazo.mobiletranslator.prirovia.ui.InputBox
import com.norlazo.mobiletranslator.prirovia.ui.InputBoxStyle
import com.norlazo.mobiletranslator.prirovia.ui.inputPreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.ButtonSize
import com.norlazo.mobiletranslator.uicomponents.CircleButtonUi
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.ExpandWithIme
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.uicomponents.util.ShrinkWithIme
import com.norlazo.mobiletranslator.uicomponents.util.showImeOnClick
import app.translate.model.Languages
import speech.SpeechRecognitionSupport
import res.StringKeys

/**
 * Lays out the input area for one state, using two `when` blocks over the same LayoutState. The
 * first places content under the box inside the weighted inner column. The second places content
 * after that column in the outer column.
 */
@Composable
internal fun TextActionsHost.InputUi(
    state: InputState,
    onEvent:
        (event: InputEvent) ->
        Unit,
    focusRequester: FocusRequester,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier
) {
    // Captured during composition so the effect below can clear focus without reading a
    // CompositionLocal inside a coroutine.
    val focusManager = LocalFocusManager.current
    val imeVisible = ImeInsets.isVisible
    val isTextPresent = state.isTextPresent

    // force-remove focus once text not present anymore and software keyboard is not visible
    LaunchedEffect(isTextPresent, imeVisible) {
        // Keyed on text presence and keyboard visibility, so it re-runs on each change of either.
        // Focus is cleared only when both are false, for example when all text has been deleted
        // and the keyboard has then closed. Deleting text while the keyboard is still up keeps the
        // focus.
        if (!state.isTextPresent && !imeVisible) {
            focusManager.clearFocus(force = true)
        }
    }

    // Composed before any layout branch, so it stays in the composition whichever layout state is
    // chosen below.
    ScheduleNewTranslationHistoryEntryComponent()

    // Remembered so the same instance survives recomposition. It is handed to both showImeOnClick
    // modifiers and to InputBox, so presses on either column or on the box are reported through
    // one source.
    val interactionSource = remember { MutableInteractionSource() }

    // Uses the keyboard-visible placeholder only once the IME is fully visible, not while it is
    // animating in. The same key feeds both click labels and InputBox, so they always match.
    val placeholderText =
        if (ImeInsets.isFullyVisible) {
            StringKeys.inputPlaceholderKeyboardVisible
        } else {
            StringKeys.inputPlaceholder
        }

    // The outer column carries the background and the tap-to-show-keyboard behaviour. This covers
    // the button row and icon bar placed after the inner column as well.
    Column(
        modifier =
            modifier.background(
                color = MaterialTheme.colors.background
            )
                .showImeOnClick(
                    interactionSource = interactionSource,
                    stringResource(placeholderText),
                    focusRequester
                )
    ) {
        // Computed once per composition and read by both `when` blocks. For example, in
        // TabletWithInput the inner block draws nothing and the outer block draws InputUiIconBar
        // below the weighted column.
        val layoutState = LayoutState.get(state.isTextPresent)

        // weight(1f) gives the inner column all height the outer column does not use, so the outer
        // branch's buttons or icon bar keep their natural height at the bottom.
        Column(
            modifier =
                Modifier
                    .weight(1f)
                    .showImeOnClick(
                        interactionSource = interactionSource,
                        stringResource(placeholderText),
                        focusRequester
                    )
        ) {
            // With text present, the box takes weight(1f) and fills the inner column, pushing any
            // bar below it to the bottom. Without text, it only wraps its content. Tablets use the
            // style with a clear button.
            InputBox(
                modifier =
                    (if (state.isTextPresent)
                        Modifier.weight(1f)
                    else Modifier)
                        .maestroTag(
                            MobileTranslatorMaestroId.Translator.SourceTextField
                        ),
                state = state,
                interactionSource = interactionSource,
                placeholderRes = placeholderText,
                textDirection = translatorInputTextDirection,
                style = if (DeviceConfiguration.isTablet) InputBoxStyle.WITH_CLEAR_BUTTON else InputBoxStyle.DEFAULT,
                focusRequester = focusRequester,
                onEvent = onEvent
            )

            when (layoutState) {
                LayoutState.PhoneWithInput -> {
                    ShrinkWithIme {
                        InputUiIconBar(
                            focusRequester = focusRequester,
                            ttsManager = ttsManager,
                            modifier = Modifier.clickable(enabled = false, onClick = { })
                        )
                    }
                }
                // Both no-input layouts show the undo/redo bar directly under the unweighted box.
                LayoutState.TabletNoInput, LayoutState.PhoneNoInput -> {
                    ShrinkWithIme {
                        UndoRedoInputUiIconBar(
                            focusRequester = focusRequester,
                            modifier = Modifier
                        )
                    }
                }
                // Nothing here, because this layout draws its icon bar in the outer column
                // instead.
                LayoutState.TabletWithInput -> {
                }
            }
        }
        when (layoutState) {
            LayoutState.PhoneWithInput -> {
            }
            LayoutState.TabletNoInput -> {
                // Checks willBeVisible rather than isVisible, so the capture buttons leave the
                // composition as soon as the keyboard is about to open, not after it finishes.
                if (!ImeInsets.willBeVisible) {
                    ShrinkWithIme {
                        InputButtons()
                    }
                }
                // In this layout the full icon bar appears only through ExpandWithIme, in the spot
                // the capture buttons give up.
                ExpandWithIme {
                    InputUiIconBar(
                        focusRequester = focusRequester,
                        ttsManager = ttsManager,
                        modifier = Modifier.clickable(enabled = false, onClick = { })
                    )
                }
            }
            LayoutState.PhoneNoInput -> {
                // Same keyboard check as the tablet case. No icon bar follows it, so with the
                // keyboard coming up this layout shows nothing below the inner column.
                if (!ImeInsets.willBeVisible) {
                    ShrinkWithIme {
                        InputButtons()
                    }
                }
            }
            LayoutState.TabletWithInput -> {
                InputUiIconBar(
                    focusRequester = focusRequester,
                    ttsManager = ttsManager,
                    modifier = Modifier.clickable(enabled = false, onClick = {})
                )
            }
        }
    }
}

/**
 * Up to three capture buttons are centred and spaced by spacingXl: document OCR (small), OCR (big)
 * and speech recognition (small). Any provider may return null, and its button is then skipped.
 * The row can therefore hold fewer buttons, or none, while keeping its 56dp bottom padding.
 */
@Composable
internal fun TextActionsHost.InputButtons(modifier: Modifier = Modifier) {
    Row(
        modifier = modifier.fillMaxWidth().padding(bottom = 56.dp),
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXl, Alignment.CenterHorizontally)
    ) {
        documentOcrIconComponent()?.let {
            CircleButtonUi(
                iconMenuItem = it,
                buttonSize = ButtonSize.SMALL
            )
        }
        ocrIconComponent()?.let {
            CircleButtonUi(
                iconMenuItem = it,
                buttonSize = ButtonSize.BIG
            )
        }

        speechRecognizerIconComponent()?.let {
            CircleButtonUi(
                iconMenuItem = it,
                buttonSize = ButtonSize.SMALL
            )
        }
    }
}

/**
 * Hands Component the state and event classes and a factory that fetches InputSystemImpl from
 * ComponentHolder through PriroViaComponent::inputSystem. The content lambda receives the
 * resulting state and onEvent and passes them unchanged to InputUi. The default FocusRequester is
 * remembered at this call site, so callers that must focus the box themselves have to pass their
 * own.
 */
@Composable
internal fun TextActionsHost.InputUiComponent(
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() }
) {
    Component(
        "",
        InputState::class,
        InputEvent::class,
        {
            ComponentHolder.get(
                parcelable,
                InputSystemImpl::class.java,
                PriroViaComponent::inputSystem
            )
        },
    ) { state, onEvent ->
        InputUi(
            modifier = modifier,
            state = state,
            onEvent = onEvent,
            focusRequester = focusRequester,
            ttsManager = ttsManager
        )
    }
}

/**
 * The preview reducer starts from inputText as committed text. The icon bar state is built from
 * the same inputText and the input language, so the preview box and its bars describe one text.
 * The language preview context is combined in through plus.
 */
internal fun createInputUiModel(
    inputText: String,
    languages: Languages,
    ocrSupport: SupportStatus,
    speechRecognitionSupport: SpeechRecognitionSupport
) =
    PreviewComponentContext(
        PriroViaReducer.fromText(
            TextState2.CommittedText(inputText)
        )
    ).plus(
        createIconBarState(
            inputText = inputText,
            inputLanguage = languages.inputLanguage,
            ocrSupport = ocrSupport,
            speechRecognitionSupport = speechRecognitionSupport
        ),
        inputPreviewComponentContext(languages)
    )
