package com.norlazo.mobiletranslator.userfeature.system

import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

/**
 * [FeatureSystem] implementation that provides a mapping
 * for [app.features.FeatureGate] to [app.features.AccessLevel] depending on the value of the given
 * [FeatureConsentRepository].
 */
class FeatureSystemImpl(
    override val userFeatureSetProvider: FeatureConsentRepository,
) : FeatureSystem {

    override val initialState: FeatureSystem.State
        get() = FeatureSystem.FeatureSystemDefaults.getInitialState(this)

    override fun reduce(
        state: FeatureSystem.State,
        event: FeatureSystem.Event,
    ) = FeatureSystem.FeatureSystemDefaults.reduce(this, state, event)

    override fun productsFor(state: FeatureSystem.State) =
        FeatureSystem.FeatureSystemDefaults.getProducts(this, state)

}
