package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing {@link TranslatorInputStoreImpl}.
 */
public interface SavedTranslationsViewModelProvider extends DiModule {
    /**
     * Returns the store implementation, even though the getter is named for a factory.
     */
    TranslatorInputStoreImpl getViewModelFactory();
}
