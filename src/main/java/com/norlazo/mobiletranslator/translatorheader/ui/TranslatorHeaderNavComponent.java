package com.norlazo.mobiletranslator.translatorheader.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing the TranslatorHeaderSystemImpl factory through getHeaderNavState.
 */
public interface TranslatorHeaderNavComponent extends DiModule {
    OutputLanguageSelectorSystemImpl.Factory getHeaderNavState();
}
