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

}
