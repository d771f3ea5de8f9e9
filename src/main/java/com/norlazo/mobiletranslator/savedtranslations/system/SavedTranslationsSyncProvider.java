package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing the {@link SavedTranslationsFeatureImpl2.Factory}.
 */
public interface SavedTranslationsSyncProvider extends DiModule {
    /**
     * Supplies a factory; each created instance comes from calling it.
     */
    SavedTranslationsFeatureImpl2.Factory getSyncManager();
}
