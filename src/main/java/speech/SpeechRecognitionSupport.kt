// Whether the device's speech recognizer supports a language.
package speech

enum class SpeechRecognitionSupport {
    SUPPORTED,
    UNSUPPORTED,
}
