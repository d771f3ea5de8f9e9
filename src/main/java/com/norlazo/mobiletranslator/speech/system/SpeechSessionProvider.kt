package com.norlazo.mobiletranslator.speech.system

import kotlinx.coroutines.channels.j_2

class SpeechSessionProvider(
    private val delegateFactory: TtsFeatureImplProvider,
) : TtsFeatureImpl.TtsFeatureFactory {
    /**
     * Forwards straight to the delegate; the caller's channel is passed through unchanged.
     */
    override fun create(navigationChannel: j_2<Any>): TtsFeatureImpl = delegateFactory.createFeatureImpl(navigationChannel)

    companion object {
        @JvmStatic
        fun createProvider(delegateFactory: TtsFeatureImplProvider): Q5.g_2<TtsFeatureImpl.TtsFeatureFactory> =
            Q5.e_2.a(SpeechSessionProvider(delegateFactory))
    }
}
