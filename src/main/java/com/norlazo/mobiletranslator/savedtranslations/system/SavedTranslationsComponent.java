package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Exposes the saved translations screen's systems to the composables that resolve them.
 */
public interface SavedTranslationsComponent extends DiModule, SavedTranslationsPreferencesProvider {
    ConsentSettingsFeatureImpl.Factory emptyTranslationHistorySystem();
}
