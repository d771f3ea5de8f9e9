package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing the {@link ConsentSettingsFeatureImpl.Factory}.
 */
public interface SavedTranslationsDetailsProvider extends DiModule {
    /**
     * Supplies a factory, so callers create details instances themselves.
     */
    ConsentSettingsFeatureImpl.Factory getDetailsViewModel();
}
