package app.translate.model

/**
 * The language code as it appears in the translation API.
 */
val SourceLanguage.languageCode get() = when(this) {
    // ID and UK are spelled out; the others use the locale's language, which is null for
    // AUTODETECT.
    SourceLanguage.ID -> "id"
    SourceLanguage.UK -> "uk"
    else -> locale?.language
}
