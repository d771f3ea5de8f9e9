/*
 * Adapts LanguageSettingsProviderFactory to the LanguageSettingsProvider.Factory interface. create
 * passes the save callback through unchanged, and the delegate builds a new
 * LanguageSettingsProvider from its injected dispatcher and system factory.
 */
package com.norlazo.mobiletranslator.translator.provider

import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.model.proto.UserSettings
import dagger.internal.InstanceFactory
import dagger.internal.Provider

public class LanguageSettingsProviderDaggerFactory(
    private val delegateFactory: LanguageSettingsProviderFactory,
) : LanguageSettingsProvider.Factory {
    override fun create(save: (LanguageSettings, UserSettings) -> UserSettings): LanguageSettingsProvider =
        delegateFactory.createLanguageSettingsProvider(save)

    public companion object {
        @JvmStatic
        public fun createFactoryProvider(delegateFactory: LanguageSettingsProviderFactory): Provider<LanguageSettingsProvider.Factory> {
            // InstanceFactory wraps this single adapter, so every get on the returned provider
            // yields the same instance.
            return InstanceFactory.create<LanguageSettingsProvider.Factory>(LanguageSettingsProviderDaggerFactory(delegateFactory))
        }
    }
}
