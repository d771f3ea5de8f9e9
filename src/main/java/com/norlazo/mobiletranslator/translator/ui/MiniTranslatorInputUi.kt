package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.res.stringResource

import com.norlazo.mobiletranslator.common.ui.rememberTranslatorLanguageTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.ui.ScheduleNewTranslationHistoryEntryComponent
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.TtsUi
import com.norlazo.mobiletranslator.prirovia.system.InputSystemImpl
import com.norlazo.mobiletranslator.translator.ui.InputSystemProvider
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.ui.InputBox
import com.norlazo.mobiletranslator.prirovia.ui.PriroViaStyle
import com.norlazo.mobiletranslator.uicomponents.Component
import com.norlazo.mobiletranslator.uicomponents.IconBarItemUi
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.focusOnClick
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import speech.Direction
import com.norlazo.mobiletranslator.R

@Composable
fun TextActionsHost.MiniTranslatorInputComponent(
    ttsManager: SpeechPlayer,
    modifier: Modifier = Modifier
) {
    Component(
        // Looks up the input system from the dependency graph
        system = {
            ComponentHolder.resolveComponent(
                context,
                InputSystemImpl::class.java,
                InputSystemProvider::inputSystem,
            )
        },
    ) { state: PriroViaReducer.InputState, onEvent: (PriroViaReducer.InputEvent) -> Unit ->
        MiniTranslatorInput(
            state = state,
            onEvent = onEvent,
            ttsManager = ttsManager,
            modifier = modifier,
        )
    }
}

/**
 * Stateless body: everything shown comes from state, and every change goes out through onEvent.
 */
@Composable
private fun TextActionsHost.MiniTranslatorInput(
    state: PriroViaReducer.InputState,
    onEvent: (PriroViaReducer.InputEvent) -> Unit,
    ttsManager: SpeechPlayer,
    modifier: Modifier = Modifier,
) {
    // Remembered so one requester survives recomposition; the clipboard helper, the box's click
    // handler and InputBox must all target this same instance for focus requests to reach the
    // field.
    val focusRequester = remember { FocusRequester() }
    // Shared between the box's click handling and InputBox, so both observe the same interaction
    // stream.
    val interactionSource = remember { MutableInteractionSource() }
    // One label resource serves both the click target's text and the input box.
    val label = R.string.input_label
    // Pasted clipboard text is sent as an event, so the reducer applies it like any other input
    // change.
    TranslateClipboardUi(
        component = this,
        onPasteText = { clipboardText ->
            onEvent(PriroViaReducer.InputEvent.PasteTextEvent(clipboardText))
        },
        focusRequester = focusRequester,
    )
    ScheduleNewTranslationHistoryEntryComponent(
        snapshotTaker = this,
    )

    Box(
        modifier = modifier
            .focusOnClick(interactionSource, stringResource(label), focusRequester)
            .maestroTag(MobileTranslatorMaestroId.Translator.SourceTextField),
    ) {
        Column(
            modifier = Modifier.padding(bottom = Dimens.inputBottomPadding),
        ) {
            InputBox(
                state,
                onEvent,
                label,
                focusRequester,
                interactionSource,
                inputStyle = PriroViaStyle.MINI_TRANSLATOR,
                textDirection = rememberTranslatorLanguageTextDirection(),
            )
        }

        // The speaker button appears only when the state allows it, and TtsUi may still return
        // null, in which case no icon is drawn.
        if (state.isTtsVisible) {
            TtsUi(
                component = this@MiniTranslatorInput,
                ttsManager = ttsManager,
                direction = Direction.SOURCE,
            )?.let { iconBarItem ->
                IconBarItemUi(
                    item = iconBarItem,
                    modifier = Modifier.align(Alignment.BottomStart),
                )
            }
        }
    }
}
