/*
 * Events that drive TranscriptionState: a visibility toggle and a snapshot of the transcription,
 * the source text length and the output language.
 */
package com.norlazo.mobiletranslator.translated.system

import app.translate.model.TargetLanguage

sealed interface TranscriptionEvent {
    object ToggleTranscriptionVisibility : TranscriptionEvent

    data class UpdateTranscription(
        val transcription: String?,
        val sourceTextLength: Int,
        val outputLanguage: TargetLanguage,
    ) : TranscriptionEvent
}
