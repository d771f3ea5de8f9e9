// What the session is doing: idle, connecting, or translating with a progress value.
package app.annotation

sealed interface ProcessingState {
    data object Idle : ProcessingState

    data object Connecting : ProcessingState

    data class Progress(val progress: Int) : ProcessingState
}
