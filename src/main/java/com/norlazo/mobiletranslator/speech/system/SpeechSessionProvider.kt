/*
 * Adapts TtsFeatureImplProvider to the TtsFeatureFactory interface, so callers can build one
 * TtsFeatureImpl per navigation channel. createProvider wraps a single adapter in an
 * InstanceFactory, so every lookup returns that same adapter.
 */
package com.norlazo.mobiletranslator.speech.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class SpeechSessionProvider(
    private val delegateFactory: TtsFeatureImplProvider,
) : TtsFeatureImpl.TtsFeatureFactory {
    override fun create(navigationChannel: Channel<SystemAction>): TtsFeatureImpl = delegateFactory.createFeatureImpl(navigationChannel)

    companion object {
        @JvmStatic
        fun createProvider(delegateFactory: TtsFeatureImplProvider): Provider<TtsFeatureImpl.TtsFeatureFactory> =
            InstanceFactory.create(SpeechSessionProvider(delegateFactory))
    }
}
