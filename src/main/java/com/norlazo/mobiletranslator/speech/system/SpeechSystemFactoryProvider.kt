package com.norlazo.mobiletranslator.speech.system

import kotlinx.coroutines.channels.j_2

class SpeechSystemFactoryProvider(
    private val delegateFactory: SpeechSystemProvider,
) : SpeechSystemImpl.Factory {
    /**
     * Delegates to the provider, so each call yields a new SpeechSystemImpl for that channel.
     */
    override fun create(navigationChannel: j_2<Any>): SpeechSystemImpl {
        return delegateFactory.createSpeechSystem(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun createProvider(delegateFactory: SpeechSystemProvider): Q5.g_2<SpeechSystemImpl.Factory> =
            Q5.e_2.a(SpeechSystemFactoryProvider(delegateFactory))
    }
}
