// State of an audio focus request, as reported by AudioFocusController.
package speech

enum class AudioFocusState {
    Gained,
    Lost,
    Error,
}
