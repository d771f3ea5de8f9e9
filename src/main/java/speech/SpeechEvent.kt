/*
 * The events a speech session emits: start, end, recognized text, an error and changes in
 * loudness.
 */
package speech

sealed interface SpeechEvent {
    data object StartListening : SpeechEvent

    data object Done : SpeechEvent

    data class TextRecognized(
        val text: String,
    ) : SpeechEvent

    data class Error(
        val error: SpeechError,
    ) : SpeechEvent

    data class DbChanged(
        val db: Float,
    ) : SpeechEvent
}
