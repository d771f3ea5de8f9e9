/*
 * Exposes the saved-translations store to callers that reach the dependency-injection graph
 * through DiModule.
 */
package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing {@link SavedTranslationsStoreImpl}.
 */
public interface SavedTranslationsRepositoryProvider extends DiModule {
    SavedTranslationsStoreImpl getTranslationRepository();
}
