/*
 * Adapts SpeechInputFlowFactory to the SpeechInputFlowImpl.Factory interface by forwarding create
 * to createSpeechInputFlow, and exposes the adapter as a Dagger provider.
 */
package com.norlazo.mobiletranslator.speech.system

import dagger.internal.InstanceFactory
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class DelegatingFlowFactory(private val delegateFactory: SpeechInputFlowFactory) : SpeechInputFlowImpl.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): SpeechInputFlowImpl {
        return delegateFactory.createSpeechInputFlow(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun createFactory(delegateFactory: SpeechInputFlowFactory): dagger.internal.Provider<SpeechInputFlowImpl.Factory> {
            // InstanceFactory returns this one adapter on every get(); a new flow is still built
            // on each create call.
            return InstanceFactory.create(DelegatingFlowFactory(delegateFactory = delegateFactory))
        }
    }
}
