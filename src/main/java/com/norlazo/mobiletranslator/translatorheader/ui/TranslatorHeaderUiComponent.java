/*
 * DI module whose only accessor, getHeaderRenderer, returns a TranslatorHeaderRenderer.
 */
package com.norlazo.mobiletranslator.translatorheader.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatorHeaderUiComponent extends DiModule {
    public TranslatorHeaderRenderer getHeaderRenderer();
}
