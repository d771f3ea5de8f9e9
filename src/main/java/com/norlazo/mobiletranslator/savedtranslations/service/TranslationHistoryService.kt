/*
 * Works out whether translation history is enabled, disabled or needs consent by combining the
 * repository's consent flow with the stored translation-history consent, then exposes that status
 * through a caller-supplied mapper as a recoverable flow. loadHistory reads the first status from
 * that flow on the IO dispatcher. setAutoSave writes the consent entry that the status logic gives
 * priority to.
 */
package com.norlazo.mobiletranslator.savedtranslations.service

import account.AccessRight
import app.consent.dao.ConsentEntry
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map

class TranslationHistoryService(
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val ioDispatcher: CoroutineDispatcher,
) : TranslationHistoryStore {
    /**
     * The identity mapper makes each flow value the status itself; the cast is needed only because
     * mapHistory's flow is typed Any?. The call suspends until the combined flow yields its first
     * value.
     */
    override suspend fun loadHistory() = withContext(ioDispatcher) {
        mapHistory { it }.recoveredFlow().first() as TranslationHistoryStatus
    }

    override fun mapHistory(mapper: (TranslationHistoryStatus) -> Any?): RecoverableFlow<Any?> {
        val statuses = userFeatureSetProvider.consentFlow
            .combine(userFeatureSetProvider.observeFeatureConsent(ConsentEntry.TRANSLATION_HISTORY)) { userFeatureSet, consent ->
                // A stored consent decides; without one, the account's access right does.
                val status = if (consent != null) {
                    if (consent.consent) {
                        TranslationHistoryStatus.ENABLED
                    } else {
                        TranslationHistoryStatus.DISABLED
                    }
                } else {
                    // A null access right is treated as unspecified, so an account with no stored
                    // consent and no right ends up DISABLED.
                    when (ConsentEntry.TRANSLATION_HISTORY.getAccessRight(userFeatureSet) ?: AccessRight.ACCESS_RIGHT_UNSPECIFIED) {
                        AccessRight.ACCESS_RIGHT_YES -> TranslationHistoryStatus.ENABLED
                        AccessRight.ACCESS_RIGHT_CONSENT_IF_NEEDED -> TranslationHistoryStatus.NEEDS_CONSENT
                        AccessRight.ACCESS_RIGHT_UNSPECIFIED,
                        AccessRight.ACCESS_RIGHT_NO,
                        -> TranslationHistoryStatus.DISABLED
                    }
                }
                // distinctUntilChanged compares account id and status together, so an unchanged
                // status still passes through when the account id differs, e.g. ENABLED for one
                // account then ENABLED for another.
                IsTranslationEnabledForAccountInfo(
                    accountId = consent?.accountId,
                    status = status,
                )
            }.distinctUntilChanged()

        // The mapper receives only the status; the account id matters only for the deduplication
        // above.
        return statuses.map { mapper(it.status) }.recoverEmpty()
    }

    /**
     * Saving an explicit consent means mapHistory takes the ENABLED or DISABLED branch from then
     * on, rather than falling back to the account's access right.
     */
    override suspend fun setAutoSave(enabled: Boolean) {
        userFeatureSetProvider.saveConsent(ConsentEntry.TRANSLATION_HISTORY, enabled)
    }

    private data class IsTranslationEnabledForAccountInfo(
        val accountId: String?,
        val status: TranslationHistoryStatus,
    )
}
