/*
 * Records a translation in the history for the first account, reusing a stored entry when the same
 * texts and languages already exist for that account. A match only gets a fresh updatedAt and is
 * written back through insert. Otherwise a new entry is built, inserted and returned with the id
 * the DAO reports.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import kotlinx.coroutines.CoroutineDispatcher
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import java.util.Date

class SaveTranslationHistoryEntryUseCase(
    private val translationHistoryDao: TranslationHistoryDao,
    private val accountInformationUseCase: AccountInformationUseCase,
    private val ioDispatcher: CoroutineDispatcher,
) {
    suspend fun save(
        id: Long,
        inputLanguage: SourceLanguage,
        outputLanguage: TargetLanguage,
        inputText: String,
        outputText: String,
        formality: Formality?,
    ): TranslationHistoryEntry {
        // Fetched first so that the lookup and any new entry use the same account_id.
        val accountInformation = accountInformationUseCase.getFirstAccountInformation()
        // try to find a matching entry for this account
        val matchingEntry =
            translationHistoryDao.findMatchForAccount(
                inputText,
                outputText,
                inputLanguage,
                outputLanguage,
                accountInformation.account_id,
            )
        // Formality is not part of the lookup, so a match keeps its stored formality and id, and
        // the passed formality and id are not used.
        return if (matchingEntry != null) {
            // Only updatedAt changes to the current time. All other fields, including id, stay as
            // stored.
            val updatedEntry =
                matchingEntry.copy(
                    updatedAt = Date(),
                )
            translationHistoryDao.insert(updatedEntry)
            updatedEntry
        } else {
            // Built from the caller's values, with the caller-supplied id and the account's id as
            // creator.
            val newEntry =
                TranslationHistoryEntry(
                    id = id,
                    inputLanguage = inputLanguage,
                    outputLanguage = outputLanguage,
                    inputText = inputText,
                    outputText = outputText,
                    formality = formality,
                    createdByAccountId = accountInformation.account_id,
                )
            // This local shadows the id parameter, and the DAO's returned id replaces it in the
            // returned copy.
            val id = translationHistoryDao.insert(newEntry)
            newEntry.copy(id = id)
        }
    }
}
