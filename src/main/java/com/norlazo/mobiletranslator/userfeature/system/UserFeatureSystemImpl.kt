package com.norlazo.mobiletranslator.userfeature.system

import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.consent.dao.ConsentEntry
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet

/**
 * [FeatureActiveSystem] implementation that provides a getter for the feature consent.
 * See [UserFeatureSystemProvider] on how to create this class.
 */
class UserFeatureSystemImpl @AssistedInject constructor(
    private val userFeatureSetProvider: FeatureConsentRepository,
    @Assisted override val featureConsent: ConsentEntry,
) : FeatureActiveSystem {
    /**
     * Creates a [UserFeatureSystemImpl] for a given feature consent.
     */
    @AssistedFactory
    interface Factory {
        fun create(featureConsent: ConsentEntry): UserFeatureSystemImpl
    }
    override val initialState: FeatureActiveSystem.State
        get() = FeatureActiveSystemDefaults.getInitialState(this)

    override fun reduce(state: FeatureActiveSystem.State, event: FeatureActiveSystem.Event) =
        FeatureActiveSystemDefaults.reduce(this, state, event)

    override val userFeatureProvider: FeatureConsentRepository
        get() = userFeatureSetProvider

    override fun productsFor(state: FeatureActiveSystem.State) =
        FeatureActiveSystemDefaults.getProducts(this, state)

    override fun createUserFeatureSetEvent(userFeatureSet: UserFeatureSet) =
        FeatureActiveSystemDefaults.createUserFeatureSetEvent(this, userFeatureSet)
}
