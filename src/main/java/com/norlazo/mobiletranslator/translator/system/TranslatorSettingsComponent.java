/*
 * DI module whose only accessor, getSettingsState, returns a
 * SystemFeatureImpl.SystemFeatureFactory.
 */
package com.norlazo.mobiletranslator.translator.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatorSettingsComponent extends DiModule {
    SystemFeatureImpl.SystemFeatureFactory getSettingsState();
}
