package app.consent.dao

import kotlinx.coroutines.flow.g_2

abstract class ConsentDao {
    /**
     * Filters by both feature key and account id.
     */
    abstract fun observeConsent(feature: String, accountId: String): g_2<List<Consent>>

    /**
     * Filters by feature key only.
     */
    abstract fun observeFeatureConsents(feature: String): g_2<List<Consent>>

    abstract fun observeConsents(): g_2<List<Consent>>

    /**
     * Returns at most one Consent, or null.
     */
    abstract suspend fun fetchConsent(accountId: String): Consent?

    abstract suspend fun saveConsent(consent: Consent)

    abstract suspend fun saveConsents(list: List<Consent>)

    companion object
}
