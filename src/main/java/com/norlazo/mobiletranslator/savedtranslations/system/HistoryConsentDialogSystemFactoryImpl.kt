package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.uicomponents.navigation.EventSourceAction
import kotlinx.coroutines.channels.j_2
import dagger.internal.InstanceFactory
import dagger.internal.Provider as DaggerProvider

/**
 * Fulfils HistoryConsentDialogSystemFactory by passing the channel straight to the provider.
 */
class HistoryConsentDialogSystemFactoryImpl(
    private val delegateFactory: HistoryConsentDialogSystemProvider,
) : HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory {
    companion object {
        @JvmStatic
        fun create(delegateFactory: HistoryConsentDialogSystemProvider): DaggerProvider<HistoryConsentDialogSystemFactoryImpl> {
            // The instance is handed through e_2.a rather than returned directly.
            return InstanceFactory.create(HistoryConsentDialogSystemFactoryImpl(delegateFactory))
        }
    }

    override fun create(navigationChannel: j_2<EventSourceAction>): HistoryConsentDialogSystemImpl {
        return delegateFactory.provide(navigationChannel)
    }
}
