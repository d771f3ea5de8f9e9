/*
 * Provides the user's feature consents and current user feature set as flows, and saves consents.
 * Consents come from ConsentDao. Entries that depend on the account are tied to the account id
 * from accountInformationFlow. Account-independent entries are read by feature key alone and saved
 * under the fixed id "ACCOUNT_INDEPENDENT". The feedback variants pass the raw value through a
 * caller mapper, and their recover blocks supply mapper(false) or mapper(emptyMap()). saveConsent
 * does its lookup and insert on ioDispatcher.
 */
package com.norlazo.mobiletranslator.userfeature.provider

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import app.consent.dao.Consent
import app.consent.dao.ConsentDao
import app.consent.dao.ConsentEntry
import com.norlazo.auth.usecase.AccountInformationUseCase
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.coroutines.recover
import com.norlazo.flowfeedback.util.identity
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.ExperimentalCoroutinesApi
import kotlinx.coroutines.withContext
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.emitAll
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.flow.map
import kotlinx.coroutines.flow.mapNotNull
import kotlinx.coroutines.flow.transformLatest
import userfeatures.UserFeatureSettings

/**
 * Repository that stores consent data
 *
 */
              public class FeatureConsentRepository (
              private val ioDispatcher: CoroutineDispatcher,
              private val accountInformationUseCase: AccountInformationUseCase,
              userFeaturesSettingsProvider: DataStoreProvider<UserFeatureSettings>,
              private val consentDao: ConsentDao
)  {
    // Current user features, skipping settings without any
    public val consentFlow: Flow<UserFeatureSet> = userFeaturesSettingsProvider
       .mapData(identity())
       .recoveredFlow()
       .mapNotNull {
           (it as UserFeatureSettings).current_user_features
       }
       .distinctUntilChanged()

    /**
     * Get updates of the current consent
     */
    public   fun <T> observeConsentWithFeedback(featureConsent: ConsentEntry, mapper: (Boolean) -> T): RecoverableFlow<T> =
        observeFeatureConsent(featureConsent).map { consent -> mapper(consent?.consent ?: false) }.recover {
            // Errors give the same result as a missing row: a null Consent also maps to false
            // through the elvis above.
            mapper(false)
        }

    /**
     * transformLatest is marked experimental in kotlinx.coroutines, so this opt-in is needed to
     * call it.
     */
    @OptIn(ExperimentalCoroutinesApi::class)
    public fun observeFeatureConsent(featureConsent: ConsentEntry): Flow<Consent?> {
        // Account-independent entries need no account, so their stream starts at once and does not
        // change when the account changes.
        return if (featureConsent.isAccountIndependent) {
            consentDao.observeByFeature(
                featureConsent.key
            )
        } else {
            // transformLatest cancels the DAO stream for the previous account when new account
            // information arrives. After an account switch, only the new account's row is emitted.
            accountInformationUseCase.accountInformationFlow.transformLatest { accountInformation ->
                emitAll(
                    consentDao.observeConsent(
                        featureConsent.key,
                        accountInformation.account_id
                    )
                )
            }
        }
    }

    /**
     * Get updates of all consents for the currently logged-in user
     */
    public fun <T> observeAllConsentsWithFeedback(mapper: (Map<ConsentEntry, Boolean>) -> T): RecoverableFlow<T> = combine(
         consentDao.observeAll(),
        accountInformationUseCase.accountInformationFlow
    ) { consents, accountInformation ->
        val filteredConsents = consents.filter { consent ->
            consent.feature.isAccountIndependent || consent.accountId == accountInformation.account_id
        }
        // A linked map keeps the DAO's row order. If two kept rows share a feature, the later one
        // wins, so rows [A=true, A=false] give {A=false}.
        val allConsentsMap = filteredConsents.associateTo(linkedMapOf()) { consent ->
            Pair(consent.feature, consent.consent)
        }
        // combine calls this again whenever either the consent table or the account information
        // changes.
        mapper(allConsentsMap)
    }.recover {
        // On failure the caller sees no consents at all, not a partial map.
        mapper(emptyMap())
    }

    /**
     * Waits for the first available user features.
     */
    public   suspend fun awaitConsentFlow(): UserFeatureSet =
        consentFlow.first()

    /**
     * Save the consent of the user
     */
    public   suspend fun saveConsent(
        featureConsent: ConsentEntry,
        consent: Boolean
    ) {
        withContext(ioDispatcher) {
            // Account-independent rows are stored under the fixed id below. When reading, they are
            // matched by their feature flag, never by this id.
            val accountId = if (featureConsent.isAccountIndependent) {
                "ACCOUNT_INDEPENDENT"
            } else {
                // Suspends until account information is available. The row is then stored under
                // that account, the same id that observeFeatureConsent uses.
                accountInformationUseCase.getFirstAccountInformation().account_id
            }
            consentDao.insert(
                Consent(
                    feature = featureConsent,
                    consent = consent,
                    accountId = accountId
                )
            )
        }
    }
}
