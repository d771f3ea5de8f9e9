/*
 * Exposes a TranslatedFeature.TranslatedFeatureFactory through getTranslatedUi() to holders of
 * this DiModule.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedUiComponent extends DiModule {
  TranslatedFeature.TranslatedFeatureFactory getTranslatedUi();
}
