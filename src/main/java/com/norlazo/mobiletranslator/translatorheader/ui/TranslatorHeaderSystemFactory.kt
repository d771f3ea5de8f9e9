package com.norlazo.mobiletranslator.translatorheader.ui

import Q5.e_2
import Q5.g_2
import kotlinx.coroutines.channels.j_2

class TranslatorHeaderSystemFactory(
    private val delegateFactory: TranslatorHeaderSystemProvider,
) : OutputLanguageSelectorSystemImpl.Factory {
    /**
     * Passes the call on unchanged; this class only adapts the provider to the Factory interface.
     */
    override fun createSystem(navigationChannel: j_2): OutputLanguageSelectorSystemImpl {
        return delegateFactory.createSystem(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun createFactoryProvider(
            delegateFactory: TranslatorHeaderSystemProvider,
        ): g_2<OutputLanguageSelectorSystemImpl.Factory> {
            // Wraps one factory instance through e_2.a, typed as g_2.
            return e_2.a(TranslatorHeaderSystemFactory(delegateFactory))
        }
    }
}
