/*
 * Applies the account's history retention setting. On the injected dispatcher, cleanUp reads the
 * first account and the awaited consent feature set and turns history_entry_duration_sec into a
 * Duration. deleteOlderThan then hands the DAO a cutoff time in epoch milliseconds.
 */
package com.norlazo.mobiletranslator.savedtranslations.usecase

import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryDao
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import java.time.Duration
import java.time.Instant
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import time.normalized

class ExpiredTranslationsCleaner(
    private val translationHistoryDao: TranslationHistoryDao,
    private val accountInformationUseCase: AccountInformationUseCase,
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val dispatcher: CoroutineDispatcher,
) {
    /**
     * Returns null without touching the DAO when no duration is set. Example: a reference of
     * 1,000,000,000 ms and a 3,600 s duration give a cutoff instant of 996,400,000 ms, which is
     * normalized before conversion.
     */
    private suspend fun deleteOlderThan(accountId: String, referenceInstant: Instant, duration: Duration?): Unit? =
        duration?.let {
            val instant = referenceInstant.minus(it).normalized()
            val timestamp = instant.toEpochMilli()
            translationHistoryDao.updateInputLanguage(accountId, timestamp)
        }

    suspend fun cleanUp(referenceInstant: Instant): Unit? =
        withContext(dispatcher) {
            val accountInformation = accountInformationUseCase.getFirstAccountInformation()
            val userFeatureSet = userFeatureSetProvider.awaitConsentFlow()
            // If the translation_history block or its entry duration is missing, duration is null,
            // so cleanUp returns null.
            val duration = userFeatureSet.translation_history?.history_entry_duration_sec?.let { Duration.ofSeconds(it.toLong()) }
            deleteOlderThan(accountInformation.account_id, referenceInstant, duration)
        }
}
