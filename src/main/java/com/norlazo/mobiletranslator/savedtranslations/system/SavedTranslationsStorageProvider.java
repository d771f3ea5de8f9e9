package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing {@link SavedTranslationsFeatureImpl}.
 */
public interface SavedTranslationsStorageProvider extends DiModule {
    /**
     * Returns the saved translations feature under the storage getter name.
     */
    SavedTranslationsFeatureImpl getStorage();
}
