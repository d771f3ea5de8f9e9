/*
 * Builds the compact translator input area. The public entry point connects a state-and-event
 * component to an input system taken from ComponentHolder, then hands the current InputState and
 * the event callback to the private renderer. The renderer shares one focus requester and one
 * interaction source across three parts: clipboard pasting, the tap-to-show-keyboard box, and the
 * InputBox itself, so all three act on the same field. Input changes reach the input system only
 * as InputEvent values passed through onEvent.
 */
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

import com.norlazo.mobiletranslator.common.ui.translatorInputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.ui.ScheduleNewTranslationHistoryEntryComponent
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.prirovia.system.InputSystemImpl
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.prirovia.system.PriroViaReducer
import com.norlazo.mobiletranslator.prirovia.ui.InputBox
import com.norlazo.mobiletranslator.prirovia.ui.InputBoxStyle
import com.norlazo.mobiletranslator.uicomponents.Composable
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.showImeOnClick
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import speech.Direction
import com.norlazo.mobiletranslator.R

@Composable
fun TextActionsHost.MiniTranslatorInputComponent(
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier
) {
    // The state and event classes given here fix the types of the state and onEvent parameters
    // that the trailing lambda receives.
    Component(
        "",
        PriroViaReducer.InputState::class,
        PriroViaReducer.InputEvent::class,
        // Looks up the input system from the dependency graph
        {
            // The lookup passes parcelable from the enclosing scope, the implementation class, and
            // the PriroViaComponent accessor that yields the input system.
            ComponentHolder.get(
                parcelable,
                InputSystemImpl::class.java,
                PriroViaComponent::inputSystem,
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

@Composable
private fun TextActionsHost.MiniTranslatorInput(
    state: PriroViaReducer.InputState,
    onEvent: (PriroViaReducer.InputEvent) -> Unit,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    // remember keeps these objects the same across recompositions, so the clipboard handler, the
    // box modifier and InputBox keep pointing at the same focus target and interaction stream.
    val focusRequester = remember { FocusRequester() }
    val interactionSource = remember { MutableInteractionSource() }
    // The same resource id serves twice: it is resolved to text for showImeOnClick and passed
    // unresolved to InputBox.
    val label = R.string.input_label
    // A null clipboard value sends no event, while any non-null text, even an empty one, becomes a
    // PasteText event.
    TranslateClipboard(
        onClipboard = { clipboardText ->
            clipboardText?.let { onEvent(PriroViaReducer.InputEvent.PasteText(it)) }
        },
        focusRequester = focusRequester,
    )
    ScheduleNewTranslationHistoryEntryComponent()

    Box(
        modifier = modifier
            .showImeOnClick(interactionSource, stringResource(label), focusRequester)
            .maestroTag(MobileTranslatorMaestroId.Translator.SourceTextField),
    ) {
        // The bottom padding of one touch target keeps the text clear of the speaker icon, which
        // is aligned to BottomStart in the same Box.
        Column(
            modifier = Modifier.padding(bottom = Dimens.touchTargetSize),
        ) {
            InputBox(
                state,
                onEvent,
                label,
                focusRequester,
                interactionSource,
                style = InputBoxStyle.MINI_TRANSLATOR,
                textDirection = translatorInputTextDirection,
            )
        }

        // The speaker button appears only while there is input text, and the item may still be
        // null, in which case no icon is drawn.
        if (state.isTextPresent) {
            // A nullable ttsManager is passed through unchanged, and Direction.SOURCE selects
            // speech for the input side.
            ttsIconBarItemComponent(ttsManager, Direction.SOURCE)?.let { iconBarItem ->
                iconBarItem.Composable(Modifier.align(Alignment.BottomStart))
            }
        }
    }
}
