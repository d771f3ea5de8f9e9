/*
 * Adapts SpeechSystemProvider to SpeechSystemImpl.Factory. create forwards the caller's navigation
 * channel to createSpeechSystem, which fills in the other dependencies from providers.
 * createProvider wraps a single adapter in an InstanceFactory, so the graph hands out that one
 * instance.
 */
package com.norlazo.mobiletranslator.speech.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SpeechSystemFactoryProvider(
    private val delegateFactory: SpeechSystemProvider,
) : SpeechSystemImpl.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): SpeechSystemImpl {
        return delegateFactory.createSpeechSystem(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun createProvider(delegateFactory: SpeechSystemProvider): Provider<SpeechSystemImpl.Factory> =
            InstanceFactory.create(SpeechSystemFactoryProvider(delegateFactory))
    }
}
