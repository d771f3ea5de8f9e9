package com.norlazo.mobiletranslator.settings.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing the survey store assisted factory.
 */
public interface SettingsStorageProvider extends DiModule {
    /**
     * Supplies an assisted factory, so callers pass the runtime arguments when creating the store.
     */
    SurveyStoreImpl.SurveyStoreAssistedFactory getSettingsStorage();
}
