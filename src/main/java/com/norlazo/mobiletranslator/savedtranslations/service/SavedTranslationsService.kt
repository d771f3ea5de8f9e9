/*
 * Stores and removes favorite translations and links history entries to them. saveTranslation
 * toggles a favorite for the current translator state and delegates insertion to saveFavorite.
 * saveFavorite then looks up a matching history entry for the first account and stores a copy
 * pointing at the new favorite id. observeFavorite exposes, as a flow, whether the current input
 * and result already exist as a favorite.
 */
package com.norlazo.mobiletranslator.savedtranslations.service

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.common.model.TranslatorState
import com.norlazo.mobiletranslator.common.model.effectiveSourceLanguage
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationDao
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.flowOf
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

class SavedTranslationsService(
    private val favoriteDao: TranslationDao,
    private val translationHistoryDao: TranslationHistoryDao,
    private val accountInformationUseCase: AccountInformationUseCase,
) {
    suspend fun saveFavorite(
        inputText: String,
        outputText: String,
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        formality: Formality?,
    ) {
        val newFavorite = Favorite(
            inputLanguage = inputLanguage,
            outputLanguage = outputLanguage,
            inputText = inputText,
            outputText = outputText,
            formality = formality,
        )

        val favoriteId = favoriteDao.insert(newFavorite)

        // The favorite row is inserted before this lookup, so it stays even when no history entry
        // matches; the match is limited to the first account's id.
        val matchingTranslation = translationHistoryDao.findMatchForAccount(
            inputText,
            outputText,
            inputLanguage,
            outputLanguage,
            accountInformationUseCase.getFirstAccountInformation().account_id,
        )

        // An entry that already holds a favorite id keeps it, leaving the new favorite unlinked;
        // with no match, the null-safe chain below does nothing.
        if (matchingTranslation?.hasFavoriteId == true) return

        // Link the matching history entry to the new favorite
        matchingTranslation?.copy(favoriteId = favoriteId)?.let { translationHistoryDao.insert(it) }
    }

    fun observeFavorite(translatorState: TranslatorState): Flow<Boolean> {
        // A null or empty result cannot be a favorite, so a flow of false is returned without
        // querying the DAO.
        val resultText = translatorState.resultState.text?.takeIf { it.isNotEmpty() } ?: return flowOf(false)

        // The state's style is passed as the target language, the same mapping that
        // saveTranslation uses.
        return favoriteDao.exists(
            translatorState.component.text,
            resultText,
            translatorState.effectiveSourceLanguage,
            translatorState.style,
        )
    }

    // Removes the favorite if it already exists, otherwise saves it
    suspend fun saveTranslation(translatorState: TranslatorState) {
        val inputText = translatorState.component.text
        // A missing result is looked up and saved as an empty string; unlike observeFavorite,
        // there is no early return here.
        val translationText = translatorState.resultState.text ?: ""

        val sourceLanguage = translatorState.effectiveSourceLanguage
        val targetLanguage = translatorState.style
        val formality = translatorState.formality

        // The lookup ignores formality, so an existing favorite with a different formality is
        // deleted rather than a second one being saved.
        val favorite = favoriteDao.findFavorite(
            inputText,
            translationText,
            sourceLanguage,
            targetLanguage,
        )

        if (favorite != null) {
            favoriteDao.delete(arrayOf(favorite))
        } else {
            saveFavorite(
                inputText = inputText,
                outputText = translationText,
                inputLanguage = sourceLanguage,
                outputLanguage = targetLanguage,
                formality = formality,
            )
        }
    }
}
