/*
 * Builds TranslatorSystemImpl objects. The consent repository and settings store are resolved from
 * their providers on each createTranslatorSystem call, so each system gets whatever instances the
 * providers return at that moment. The static create is a plain constructor call. newInstance
 * wires dependencies that are already resolved.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

// Creates TranslatorSystemImpl instances from the injected providers
class TranslatorSystemFactory(
    private val userFeatureSetProvider: javax.inject.Provider<FeatureConsentRepository>,
    private val settingsProvider: javax.inject.Provider<UserSettingsStore>,
) {
    /**
     * The factory does not keep the save function; it is handed only to the new system.
     */
    fun createTranslatorSystem(
        save: (LanguageSettings, UserSettings) -> UserSettings,
    ): TranslatorSystemImpl = newInstance(
        userFeatureSetProvider = userFeatureSetProvider.get(),
        settingsProvider = settingsProvider.get(),
        save = save,
    )

    companion object {
        @JvmStatic
        fun create(
            userFeatureSetProvider: javax.inject.Provider<FeatureConsentRepository>,
            settingsProvider: javax.inject.Provider<UserSettingsStore>,
        ): TranslatorSystemFactory = TranslatorSystemFactory(userFeatureSetProvider, settingsProvider)

        // Bypasses the providers entirely, so the caller must supply the resolved repository and
        // store.
        fun newInstance(
            userFeatureSetProvider: FeatureConsentRepository,
            settingsProvider: UserSettingsStore,
            save: (LanguageSettings, UserSettings) -> UserSettings,
        ): TranslatorSystemImpl = TranslatorSystemImpl(
            userFeatureSetProvider = userFeatureSetProvider,
            settingsProvider = settingsProvider,
            save = save,
        )
    }
}
