/*
 * Exposes a FormalityFeatureImpl through getTranslatedSettings() for DI consumers.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedSettingsComponent extends DiModule {
  FormalityFeatureImpl getTranslatedSettings();
}
