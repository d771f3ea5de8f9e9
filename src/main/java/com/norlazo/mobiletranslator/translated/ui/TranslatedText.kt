/*
 * Shows the translated output as a selectable, scrolling block of text, and builds a preview
 * context that holds a sample translated state. TranslatedTextComponent connects the
 * translated-text State to effects obtained from ComponentHolder, then passes the state and an
 * event callback to TranslatedUi. TranslatedUi sets up tap handling that hides the keyboard and
 * sends OnOutputClicked, wraps the content in TextToolbarFix with a copy callback, and stacks
 * TranslationText above an optional TranscriptionComponent. TranslationText lets the
 * TextInteractor add glossary highlighting to state.text and observe the text's layout and pointer
 * input.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.detectTapGestures
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.rememberScrollState
import androidx.compose.foundation.text.selection.SelectionContainer
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.PointerInputScope
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.ui.createTranslatorLanguagesProvider
import com.norlazo.mobiletranslator.common.ui.translatorOutputTextDirection
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.export.ui.copyTranslatedTextCallback
import com.norlazo.mobiletranslator.export.ui.create
import com.norlazo.mobiletranslator.glossary.ui.GlossaryHighlight
import com.norlazo.mobiletranslator.translated.system.TranslatedEventsComponent
import com.norlazo.mobiletranslator.translated.system.TranslatedTextFeature as TranslatedSystem
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextToolbarFix
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import app.translate.model.Languages

/**
 * Composable for the translated text output.
 */
@Composable
fun TextActionsHost.TranslatedTextComponent(
    textInteractor: TextInteractor,
    modifier: Modifier = Modifier,
    showTranscription: Boolean = true,
) {
    // The state starts from TranslatedSystem.initialState, and effects come from the
    // ObserveTranslatedTextHandler that ComponentHolder resolves from parcelable and
    // TranslatedEventsComponent::getTranslatedEvents; the content lambda gets the current state
    // and onEvent each time it recomposes.
    Component(
        key = "",
        stateClass = TranslatedSystem.State::class,
        eventClass = Any::class,
        initialState = { TranslatedSystem.initialState },
        getEffects = {
            ComponentHolder.get(
                parcelable,
                TranslatedSystem.ObserveTranslatedTextHandler::class.java,
                TranslatedEventsComponent::getTranslatedEvents,
            )
        },
    ) { state, onEvent ->
        TranslatedUi(
            state = state,
            onEvent = onEvent,
            textInteractor = textInteractor,
            showTranscription = showTranscription,
            modifier = modifier
        )
    }
}

/**
 * The actual UI for the translated text output.
 */
@Composable
fun TextActionsHost.TranslatedUi(
    state: TranslatedSystem.State,
    onEvent: (TranslatedSystem.TranslatedTextEvent) -> Unit,
    textInteractor: TextInteractor,
    showTranscription: Boolean,
    modifier: Modifier = Modifier,
) {

    val keyboardController = LocalSoftwareKeyboardController.current

    // This value is read during composition and later copied into OnOutputClicked, so the event
    // reports the keyboard visibility at composition time, not at the moment hide() is called.
    val isImeVisible = ImeInsets.isVisible

    GlossaryHighlight(textInteractor = textInteractor)

    // Tapping the output hides the keyboard and reports the click
    val tapDetector = remember<suspend PointerInputScope.() -> Unit>(onEvent, keyboardController, isImeVisible) {
        {
            // The remember keys rebuild this lambda whenever onEvent, the keyboard controller or
            // the keyboard visibility changes, so it always captures the current values.
            detectTapGestures(
                onTap = {
                    keyboardController?.hide()
                    onEvent(TranslatedSystem.TranslatedTextEvent.OnOutputClicked(isImeVisible))
                },
            )
        }
    }
    // pointerInput restarts its gesture coroutine only when isImeVisible or state.hasText changes;
    // until then, the detector that is already running keeps the lambda it started with.
    TextToolbarFix(
        modifier = modifier
            .pointerInput(
                key1 = isImeVisible,
                key2 = state.hasText,
                block = tapDetector,
            ),
        onCopyRequested = copyTranslatedTextCallback(),
    ) {
        SelectionContainer(modifier = Modifier.fillMaxWidth()) {
            // The same scroll state drives the column and is also passed to TranslationText, so
            // the interactor's highlight logic sees the same scroll position the user sees.
            val scrollState = rememberScrollState()
            Column(
                modifier = Modifier.verticalScroll(scrollState),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                TranslationText(textInteractor, state, scrollState)
                // The transcription is inside the same SelectionContainer and scrolling column, so
                // it scrolls and can be selected together with the translation.
                if (showTranscription) {
                    TranscriptionComponent()
                }
            }
        }
    }
}

@Composable
private fun TextActionsHost.TranslationText(
    textInteractor: TextInteractor,
    state: TranslatedSystem.State,
    scrollState: ScrollState,
) {
    // This runs on each recomposition of TranslationText, before the highlighted text is built,
    // and passes in the column's scroll state.
    textInteractor.isHighlightIntercepting(
        scrollState = scrollState,
    )
    val outputText = textInteractor.textWithHighlight(
        text = state.text,
    )
    // The interactor receives every layout result through onLayoutChanged and adds its own pointer
    // handling through pointerModifier; maestroTag gives the field a Maestro id for UI tests.
    Text(
        text = outputText,
        modifier = Modifier
            .fillMaxWidth()
            .padding(horizontal = Spacing.spacingM)
            .then(textInteractor.pointerModifier)
            .maestroTag(MobileTranslatorMaestroId.Translator.TargetTextField),
        onTextLayout = textInteractor.onLayoutChanged,
        style = MaterialTheme.typography.body1.copy(
            color = MaterialTheme.colors.onSurface,
            textDirection = translatorOutputTextDirection,
        ),
    )
}

/**
 * Builds a preview context whose State text is translation.text, or an empty string when that is
 * null; create, createArguments and the languages provider are added on top, and a null
 * transcription is also replaced by an empty string.
 */
fun buildTranslatedState(
    inputText: String,
    translation: TranslationResult,
    languages: Languages,
): PreviewComponentContext {
    return PreviewComponentContext(
        TranslatedSystem.State(
            text = translation.text ?: ""
        )
    ).plus(
        create(translation.text),
        createArguments(translation.transcription ?: "", inputText),
        createTranslatorLanguagesProvider(languages)
    )
}
