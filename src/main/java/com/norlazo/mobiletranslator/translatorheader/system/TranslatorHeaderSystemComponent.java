/*
 * DI module whose only accessor, getTranslatorLanguageSelectionHeaderSystem, returns the
 * HeaderSystemCreator nested in TranslatorHeaderSystemImpl.
 */
package com.norlazo.mobiletranslator.translatorheader.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing HeaderSystem's HeaderSystemCreator through getTranslatorLanguageSelectionHeaderSystem.
 */
public interface TranslatorHeaderSystemComponent extends DiModule {
    TranslatorHeaderSystemImpl.HeaderSystemCreator getTranslatorLanguageSelectionHeaderSystem();
}
