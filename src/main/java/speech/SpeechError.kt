/*
 * Reduces the platform SpeechRecognizer error codes to a small set of errors the app handles.
 * fromCode is the single way to turn a recognizer code into one of these values.
 */
package speech

import android.speech.SpeechRecognizer

enum class SpeechError {
    NETWORK, UNKNOWN, TIMEOUT, AUDIO,
    PERMISSIONS_MISSING, LANGUAGE_UNAVAILABLE;

    companion object {
        fun fromCode(code: Int): SpeechError {
            // Server, busy, rate-limit, disconnect and network-timeout codes all map to NETWORK.
            // Only ERROR_SPEECH_TIMEOUT maps to TIMEOUT. Client errors, no-match and any unlisted
            // code map to UNKNOWN.
            return when (code) {
                SpeechRecognizer.ERROR_NETWORK -> NETWORK
                SpeechRecognizer.ERROR_AUDIO -> AUDIO
                SpeechRecognizer.ERROR_CLIENT -> UNKNOWN
                SpeechRecognizer.ERROR_SPEECH_TIMEOUT -> TIMEOUT
                SpeechRecognizer.ERROR_NETWORK_TIMEOUT -> NETWORK
                SpeechRecognizer.ERROR_INSUFFICIENT_PERMISSIONS -> PERMISSIONS_MISSING
                SpeechRecognizer.ERROR_NO_MATCH -> UNKNOWN
                SpeechRecognizer.ERROR_SERVER -> NETWORK
                SpeechRecognizer.ERROR_RECOGNIZER_BUSY -> NETWORK
                SpeechRecognizer.ERROR_TOO_MANY_REQUESTS -> NETWORK
                SpeechRecognizer.ERROR_SERVER_DISCONNECTED -> NETWORK
                SpeechRecognizer.ERROR_LANGUAGE_NOT_SUPPORTED -> LANGUAGE_UNAVAILABLE
                SpeechRecognizer.ERROR_LANGUAGE_UNAVAILABLE -> LANGUAGE_UNAVAILABLE
                else -> UNKNOWN
            }
        }
    }
}
