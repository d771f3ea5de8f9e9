package app.translate.model

data class TranscriptionResult(
    /** The complete transcription (apart from [translation]). */
    val fullTranscription: String,
    val detectedLanguage: SourceLanguage?,
    /** The complete translation. */
    val translation: String,
) {
    companion object {
        /**
         * Data class equality makes any result with blank texts and no language equal to this.
         */
        val empty =
            TranscriptionResult(
                fullTranscription = "",
                detectedLanguage = null,
                translation = "",
            )
    }
}
