/*
 * Adapts a UserFeatureSystemProvider to the UserFeatureSystemImpl.Factory interface. The static
 * create wraps one adapter in a Dagger InstanceFactory, whose get always returns that same
 * instance.
 */
package com.norlazo.mobiletranslator.userfeature.system

import app.consent.dao.ConsentEntry
import dagger.internal.InstanceFactory
import dagger.internal.Provider

class UserFeatureSystemFactoryImpl(
    private val delegateFactory: UserFeatureSystemProvider,
) : UserFeatureSystemImpl.Factory {
    /**
     * Each call fetches a new repository from the provider for the new system.
     */
    override fun create(featureConsent: ConsentEntry): UserFeatureSystemImpl = delegateFactory.createSystem(featureConsent)
    companion object {
        @JvmStatic
        fun create(delegateFactory: UserFeatureSystemProvider): Provider<UserFeatureSystemImpl.Factory> =
            InstanceFactory.create(UserFeatureSystemFactoryImpl(delegateFactory))
    }
}
