package com.norlazo.mobiletranslator.translatorheader.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing the TranslatorHeaderUiImpl factory through getHeaderContentState.
 */
public interface TranslatorHeaderContentComponent extends DiModule {
    InputLanguageSelectorSystemImpl.Factory getHeaderContentState();
}
