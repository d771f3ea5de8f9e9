/*
 * Abstract storage contract for Consent records: a suspending insert, suspending bulk deletes by
 * account or by feature keys, and Flow-based lookups by feature plus account, by feature alone, or
 * of every record.
 */
package app.consent.dao

import kotlinx.coroutines.flow.Flow

abstract class ConsentDao {
    abstract suspend fun insert(consent: Consent): Long

    abstract fun observeConsent(feature: String, accountId: String): Flow<Consent?>

    abstract fun observeByFeature(feature: String): Flow<Consent?>

    abstract fun observeAll(): Flow<List<Consent>>

    abstract suspend fun deleteByAccountId(accountId: String)

    abstract suspend fun deleteByFeatures(features: List<String>)

    companion object
}
