/*
 * Adapts TranslatorHeaderSystemProvider to the OutputLanguageSelectorSystemImpl.Factory interface
 * by forwarding createSystem unchanged. The companion wraps one adapter in a Dagger
 * InstanceFactory, so the returned Provider hands back that same adapter instance on every get().
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class TranslatorHeaderSystemFactory(
    private val delegateFactory: TranslatorHeaderSystemProvider,
) : OutputLanguageSelectorSystemImpl.Factory {
    override fun createSystem(navigationChannel: Channel<SystemAction>): OutputLanguageSelectorSystemImpl {
        return delegateFactory.createSystem(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun createFactoryProvider(
            delegateFactory: TranslatorHeaderSystemProvider,
        ): Provider<OutputLanguageSelectorSystemImpl.Factory> {
            // Wraps one factory instance through InstanceFactory.create, typed as Provider.
            return InstanceFactory.create(TranslatorHeaderSystemFactory(delegateFactory))
        }
    }
}
