package com.norlazo.mobiletranslator.translator.usecase

import com.norlazo.mobiletranslator.translator.model.LanguageSettings

/**
 * Event carrying language settings read back from the settings provider.
 */
data class LanguageSettingsChanged(val languageSettings: LanguageSettings) : TranslatorActions.TranslatorEvent
