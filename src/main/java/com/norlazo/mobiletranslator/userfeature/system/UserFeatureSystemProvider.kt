/*
 * Builds UserFeatureSystemImpl instances for a consent entry in two steps. The instance method
 * takes a repository from the injected Provider, then passes it with the entry to the static
 * createSystem, which calls the constructor.
 */
package com.norlazo.mobiletranslator.userfeature.system

import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.consent.dao.ConsentEntry
import javax.inject.Provider

/**
 * Creates [UserFeatureSystemImpl] instances with a freshly provided [FeatureConsentRepository].
 */
class UserFeatureSystemProvider(private val userFeatureSetProvider: Provider<FeatureConsentRepository>) {
    /**
     * get() runs once per created system, so the Provider binding's scope decides whether systems
     * share a repository.
     */
    fun createSystem(
        featureConsent: ConsentEntry,
    ): UserFeatureSystemImpl = createSystem(
        userFeatureSetProvider.get(),
        featureConsent
    )
    companion object {
        @JvmStatic
        fun create(
            userFeatureSetProvider: Provider<FeatureConsentRepository>,
        ): UserFeatureSystemProvider = UserFeatureSystemProvider(
            userFeatureSetProvider
        )
        // This overload lets callers supply a repository directly, without a Provider.
        fun createSystem(
            userFeatureSetProvider: FeatureConsentRepository,
            featureConsent: ConsentEntry,
        ): UserFeatureSystemImpl = UserFeatureSystemImpl(
            userFeatureSetProvider,
            featureConsent
        )
    }
}
