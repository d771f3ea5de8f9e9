package com.norlazo.mobiletranslator.translatorheader.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing the TranslatorHeaderSystemImpl factory through getOutputLanguageSelectorSystem.
 */
public interface TranslatorHeaderNavComponent extends DiModule {
    OutputLanguageSelectorSystemImpl.Factory getOutputLanguageSelectorSystem();
}
