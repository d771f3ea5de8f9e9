package app.consent.dao

import kotlinx.coroutines.flow.Flow

abstract class ConsentDao {
    /**
     * Filters by both feature key and account id.
     */
    abstract fun observeConsent(feature: String, accountId: String): Flow<List<Consent>>

    /**
     * Filters by feature key only.
     */
    abstract fun observeFeatureConsents(feature: String): Flow<List<Consent>>

    abstract fun observeConsents(): Flow<List<Consent>>

    /**
     * Returns at most one Consent, or null.
     */
    abstract suspend fun fetchConsent(accountId: String): Consent?

    abstract suspend fun saveConsent(consent: Consent)

    abstract suspend fun saveConsents(list: List<Consent>)

    abstract suspend fun deleteByAccountId(accountId: String)

    companion object
}
