package com.norlazo.mobiletranslator.translator.system

import Q5.e_2
import Q5.g_2
import com.norlazo.mobiletranslator.uicomponents.navigation.UiEvent
import kotlinx.coroutines.channels.j_2

/**
 * This adapts TranslatorScreenSystemProvider to ScreenSystemFactory by forwarding create to
 * createSystem.
 */
class TranslatorScreenSystemFactoryImpl(
    private val delegateFactory: TranslatorScreenSystemProvider
) : TranslatorScreenSystemImpl.ScreenSystemFactory {

    companion object {

        @JvmStatic
        fun provideFactory(
            delegateFactory: TranslatorScreenSystemProvider
        ): g_2<TranslatorScreenSystemImpl.ScreenSystemFactory> {
            // The single factory instance built here is what e_2.a wraps.
            return e_2.a(TranslatorScreenSystemFactoryImpl(delegateFactory))
        }
    }

    /**
     * Each call yields a new system bound to the given channel.
     */
    override fun create(
        navigationChannel: j_2<UiEvent>
    ) = delegateFactory.createSystem(
        navigationChannel = navigationChannel,
    )
}
