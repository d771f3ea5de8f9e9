package com.norlazo.mobiletranslator.translatorheader.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing the TranslatorHeaderUiImpl factory through getInputLanguageSelectorSystem.
 */
public interface TranslatorHeaderContentComponent extends DiModule {
    InputLanguageSelectorSystemImpl.Factory getInputLanguageSelectorSystem();
}
