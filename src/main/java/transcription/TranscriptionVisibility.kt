// How the transcription of a translation is offered below the output text.
package transcription

enum class TranscriptionVisibility {
    HIDDEN,
    BUTTON,
    VISIBLE;

    companion object {
        /**
         * Without a transcription nothing is offered. Tablets show it at once unless the keyboard is
         * about to take the space; otherwise a button toggles it.
         */
        fun of(
            hasTranscription: Boolean,
            transcription: String?,
            isTablet: Boolean,
            imeWillBeVisible: Boolean,
        ): TranscriptionVisibility = when {
            !hasTranscription || transcription.isNullOrBlank() -> HIDDEN
            isTablet && !imeWillBeVisible -> VISIBLE
            else -> BUTTON
        }
    }
}
