/*
 * Adapts DocumentOcrViewModelFactory to the DocumentOcrViewModel.Factory interface by forwarding
 * create to createViewModel. The companion wraps one adapter in a Dagger InstanceFactory, so every
 * get returns that same adapter.
 */
package app.ocr.factory

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.channels.Channel
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

class DocumentOcrViewModelFactoryProvider(
    private val delegateFactory: DocumentOcrViewModelFactory,
) : DocumentOcrViewModel.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): DocumentOcrViewModel =
        delegateFactory.createViewModel(navigationChannel)

    companion object {
        // Wraps a single factory instance so it can be handed out as a provider
        @JvmStatic
        fun create(delegateFactory: DocumentOcrViewModelFactory): Provider<DocumentOcrViewModel.Factory> =
            InstanceFactory.create(DocumentOcrViewModelFactoryProvider(delegateFactory))
    }
}
