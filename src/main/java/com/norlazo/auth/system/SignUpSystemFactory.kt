/*
 * Adapts SignUpSystemProvider to the SignUpSystemImpl.Factory interface, so holders of that
 * factory get systems built by the provider.
 */
package com.norlazo.auth.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SignUpSystemFactory(
    private val delegateFactory: SignUpSystemProvider,
) : SignUpSystemImpl.Factory {

    override fun create(navigationChannel: Channel<SystemAction>): SignUpSystemImpl {
        return delegateFactory.createSignUpSystem(navigationChannel)
    }

    companion object {
        /**
         * Wraps one factory instance, so every get on the returned Provider yields that same
         * object.
         */
        @JvmStatic
        fun provideFactory(
            delegateFactory: SignUpSystemProvider,
        ): Provider<SignUpSystemImpl.Factory> = InstanceFactory.create(SignUpSystemFactory(delegateFactory))
    }
}
