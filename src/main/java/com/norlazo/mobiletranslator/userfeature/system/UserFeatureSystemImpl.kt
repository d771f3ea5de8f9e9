package com.norlazo.mobiletranslator.userfeature.system

import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.consent.dao.ConsentEntry
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

/**
 * [FeatureActiveSystem] implementation that provides a getter for the feature consent.
 * See [UserFeatureSystemProvider] on how to create this class.
 */
class UserFeatureSystemImpl @AssistedInject constructor(
    private val userFeatureSetProvider: FeatureConsentRepository,
    @Assisted override val consentStore: ConsentEntry,
) : FeatureActiveSystem {
    /**
     * Creates a [UserFeatureSystemImpl] for a given feature consent.
     */
    @AssistedFactory
    interface Factory {
        fun create(featureConsent: ConsentEntry): UserFeatureSystemImpl
    }
    override val userFeatureProvider: FeatureConsentRepository
        get() = userFeatureSetProvider
}
