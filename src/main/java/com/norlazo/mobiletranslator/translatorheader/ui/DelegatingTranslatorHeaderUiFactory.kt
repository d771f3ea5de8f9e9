package com.norlazo.mobiletranslator.translatorheader.ui

import kotlinx.coroutines.channels.j_2

/**
 * Lets callers that expect the assisted-factory interface get systems built by the manual factory.
 */
class DelegatingTranslatorHeaderUiFactory(
    private val delegateFactory: TranslatorHeaderUiFactory,
) : InputLanguageSelectorSystemImpl.Factory {
    override fun create(navigationChannel: j_2<Any>): InputLanguageSelectorSystemImpl {
        return delegateFactory.createUi(navigationChannel)
    }

    companion object {
        // Wraps a new delegating factory in an instance provider.
        @JvmStatic
        fun create(delegateFactory: TranslatorHeaderUiFactory): Q5.g_2<InputLanguageSelectorSystemImpl.Factory> {
            // Each call makes a new wrapper around the same delegate.
            return Q5.e_2.a(DelegatingTranslatorHeaderUiFactory(delegateFactory))
        }
    }
}
