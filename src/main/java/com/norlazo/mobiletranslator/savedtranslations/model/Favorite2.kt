package com.norlazo.mobiletranslator.savedtranslations.model

import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

/**
 * This is a read view of a saved translation. FavoriteDaoImpl accepts only Favorite instances of
 * it.
 */
sealed interface Favorite2 {
    val rowid: Long

    val inputLanguage: SourceLanguage

    val outputLanguage: TargetLanguage

    val formality: Formality?

    val inputText: String

    val outputText: String
}
