/*
 * Adapts TranslatorHeaderUiFactory to the assisted Factory interface of
 * InputLanguageSelectorSystemImpl, so anything asking for that Factory gets systems built by the
 * delegate.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class DelegatingTranslatorHeaderUiFactory(
    private val delegateFactory: TranslatorHeaderUiFactory,
) : InputLanguageSelectorSystemImpl.Factory {
    /**
     * The channel is passed on unchanged, and the delegate builds a new system on each call.
     */
    override fun create(navigationChannel: Channel<SystemAction>): InputLanguageSelectorSystemImpl {
        return delegateFactory.createUi(navigationChannel)
    }

    companion object {
        // Wraps a new delegating factory in an instance provider.
        @JvmStatic
        fun create(delegateFactory: TranslatorHeaderUiFactory): dagger.internal.Provider<InputLanguageSelectorSystemImpl.Factory> {
            return dagger.internal.InstanceFactory.create(DelegatingTranslatorHeaderUiFactory(delegateFactory))
        }
    }
}
