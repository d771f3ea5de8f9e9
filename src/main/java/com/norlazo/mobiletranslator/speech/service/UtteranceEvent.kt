// Progress events of the text-to-speech engine for one utterance id.
package com.norlazo.mobiletranslator.speech.service

sealed interface UtteranceEvent {
    val utteranceId: String

    data class Started(override val utteranceId: String) : UtteranceEvent

    data class Done(override val utteranceId: String) : UtteranceEvent

    data class Error(override val utteranceId: String) : UtteranceEvent
}
