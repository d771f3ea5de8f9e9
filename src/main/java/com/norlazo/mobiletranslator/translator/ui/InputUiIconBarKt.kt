/*
 * Builds the translator's input-area icon bars and the preview context that feeds them. Both
 * composables lay out an IconBar across the full width. One shows only the undo/redo icons. The
 * other puts a source-direction TTS icon before the undo/redo icons and ends with document OCR,
 * camera OCR and speech-recognition icons. createIconBarState maps the OCR and speech support
 * flags onto the states those icons read. It adds them, together with defaultState(), to one
 * PreviewComponentContext built on a source-side TTS manager.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import com.norlazo.mobiletranslator.ocr.ui.CaptureMode
import com.norlazo.mobiletranslator.ocr.ui.ocrIconComponent
import com.norlazo.mobiletranslator.ocr.ui.ocrIconView
import com.norlazo.mobiletranslator.ocr.ui.documentOcrIconComponent
import speech.Direction
import speech.SpeechRecognitionSupport
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.createTtsManager
import com.norlazo.mobiletranslator.speech.ui.speechRecognizerIconComponent
import com.norlazo.mobiletranslator.speech.ui.speechRecognizerPermissionBuilder
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.prirovia.ui.undoRedoIcons
import com.norlazo.mobiletranslator.prirovia.ui.defaultState
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import app.ocr.factory.OcrReducerContract
import app.translate.model.SourceLanguage

@Composable
internal fun TextActionsHost.UndoRedoInputUiIconBar(focusRequester: FocusRequester, modifier: Modifier = Modifier) {
    IconBar(
        modifier = modifier.fillMaxWidth(),
        startIcons = undoRedoIcons(focusRequester),
        endIcons = listOf(),
    )
}

@Composable
internal fun TextActionsHost.InputUiIconBar(
    focusRequester: FocusRequester,
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
) {
    // listOfNotNull drops any builder result that is null, so the bar shows only the icons that
    // were produced. The TTS item always comes before the undo/redo icons.
    IconBar(
        modifier = modifier.fillMaxWidth(),
        startIcons = listOfNotNull(ttsIconBarItemComponent(ttsManager, Direction.SOURCE)) + undoRedoIcons(focusRequester),
        endIcons = listOfNotNull(
            documentOcrIconComponent(),
            ocrIconComponent(),
            speechRecognizerIconComponent(),
        ),
    )
}

internal fun createIconBarState(
    inputText: String,
    inputLanguage: SourceLanguage,
    ocrSupport: SupportStatus,
    speechRecognitionSupport: SpeechRecognitionSupport,
): PreviewComponentContext {
    // The when has no else branch, so it covers both SupportStatus values. Only Unsupported
    // carries inputLanguage, and the same state is given to both OCR icons below.
    val ocrInputSupport = when (ocrSupport) {
        SupportStatus.SUPPORTED -> OcrReducerContract.InputLanguageSupportState.Supported
        SupportStatus.UNSUPPORTED -> OcrReducerContract.InputLanguageSupportState.Unsupported(inputLanguage)
    }

    // The TTS manager for the source text is the base, and plus adds each icon state to it. For
    // example, with UNSUPPORTED speech support, the speech permission builder receives
    // Unsupported(inputLanguage).
    return createTtsManager(Direction.SOURCE, inputText)
        .plus(
            defaultState(),
            ocrIconView(
                ocrIconKey = CaptureMode.Document,
                state = ocrInputSupport,
            ),
            ocrIconView(CaptureMode.CameraOrPhoto, ocrInputSupport),
            speechRecognizerPermissionBuilder(
                when (speechRecognitionSupport) {
                    SpeechRecognitionSupport.SUPPORTED -> SpeechInputFlow.SpeechInputState.Supported(inputLanguage)
                    SpeechRecognitionSupport.UNSUPPORTED -> SpeechInputFlow.SpeechInputState.Unsupported(inputLanguage)
                },
            ),
        )
}
