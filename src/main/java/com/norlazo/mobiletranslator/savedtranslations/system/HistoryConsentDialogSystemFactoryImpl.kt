package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.uicomponents.navigation.EventSourceAction
import kotlinx.coroutines.channels.j_2
import Q5.e_2
import Q5.g_2

/**
 * Fulfils HistoryConsentDialogSystemFactory by passing the channel straight to the provider.
 */
class HistoryConsentDialogSystemFactoryImpl(
    private val delegateFactory: HistoryConsentDialogSystemProvider,
) : HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory {
    companion object {
        @JvmStatic
        fun create(delegateFactory: HistoryConsentDialogSystemProvider): g_2<HistoryConsentDialogSystemFactoryImpl> {
            // The instance is handed through e_2.a rather than returned directly.
            return e_2.a(HistoryConsentDialogSystemFactoryImpl(delegateFactory))
        }
    }

    override fun create(navigationChannel: j_2<EventSourceAction>): HistoryConsentDialogSystemImpl {
        return delegateFactory.provide(navigationChannel)
    }
}
