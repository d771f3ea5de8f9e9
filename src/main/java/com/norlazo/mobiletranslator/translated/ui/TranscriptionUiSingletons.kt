package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.translated.system.TranscriptionEvent
import com.norlazo.mobiletranslator.translated.system.TranscriptionState

/**
 * Holds one composable lambda that passes the transcription state and event callback straight to
 * TranscriptionUi, so callers reuse the same lambda instance.
 */
internal object TranscriptionUiSingletons {
    val transcription: @Composable (TranscriptionState, (TranscriptionEvent) -> Unit) -> Unit = { transcriptionState, onEvent ->
        TranscriptionUi(transcriptionState, onEvent)
    }
}
