// Progress of one text-to-speech utterance.
package speech

enum class TtsProgressState {
    Started,
    Done,
    Error,
}
