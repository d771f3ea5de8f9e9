/*
 * Adapts TranslatorScreenSystemProvider to the ScreenSystemFactory interface, so a caller holding
 * only a navigation channel can obtain a TranslatorScreenSystemImpl. provideFactory wraps one
 * adapter in a Dagger InstanceFactory, which returns that same adapter on every get.
 */
package com.norlazo.mobiletranslator.translator.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatorScreenSystemFactoryImpl(
    private val delegateFactory: TranslatorScreenSystemProvider
) : TranslatorScreenSystemImpl.ScreenSystemFactory {

    companion object {

        @JvmStatic
        fun provideFactory(
            delegateFactory: TranslatorScreenSystemProvider
        ): Provider<TranslatorScreenSystemImpl.ScreenSystemFactory> {
            // The single factory instance built here is what InstanceFactory.create wraps.
            return InstanceFactory.create(TranslatorScreenSystemFactoryImpl(delegateFactory))
        }
    }

    /**
     * Forwards straight to createSystem, which calls get on its Providers each time it runs.
     */
    override fun create(
        navigationChannel: Channel<SystemAction>
    ) = delegateFactory.createSystem(
        navigationChannel = navigationChannel,
    )
}
