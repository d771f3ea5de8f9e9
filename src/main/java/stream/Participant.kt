// One element of an audio stream: a chunk of audio data, or the end of the stream.
package stream

sealed interface Participant<out T> {
    data class Chunk<T>(val data: T) : Participant<T>

    data object End : Participant<Nothing>
}
