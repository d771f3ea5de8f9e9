/*
 * A concrete TranslatorSystem that holds its consent repository, settings store and save function
 * as constructor values, with userSettingsStore returning the injected store. Through the nested
 * factory interface, callers supply only the save function while the other dependencies come from
 * the implementing factory.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

class TranslatorSystemImpl(
    override val userFeatureSetProvider: FeatureConsentRepository,
    private val settingsProvider: UserSettingsStore,
    override val save: (LanguageSettings, UserSettings) -> UserSettings,
) : TranslatorSystem {
    override val userSettingsStore get() = settingsProvider

    interface TranslatorSystemImplFactory {
        fun create(
            save: (LanguageSettings, UserSettings) -> UserSettings,
        ): TranslatorSystemImpl
    }
}
