/*
 * Adapts a TranslatorSystemFactory to the TranslatorSystemImplFactory interface by passing each
 * save function straight to createTranslatorSystem.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemImpl.TranslatorSystemImplFactory

class DelegatingTranslatorSystemFactory(
    private val delegateFactory: TranslatorSystemFactory,
) : TranslatorSystemImplFactory {
    override fun create(
        save: (LanguageSettings, UserSettings) -> UserSettings,
    ): TranslatorSystemImpl = delegateFactory.createTranslatorSystem(save)

    companion object {
        // Wraps one adapter in a Dagger InstanceFactory, so every get() on the returned provider
        // yields that same adapter instance.
        @JvmStatic
        fun create(delegateFactory: TranslatorSystemFactory): dagger.internal.Provider<TranslatorSystemImplFactory> =
            dagger.internal.InstanceFactory.create<TranslatorSystemImplFactory>(DelegatingTranslatorSystemFactory(delegateFactory))
    }
}
