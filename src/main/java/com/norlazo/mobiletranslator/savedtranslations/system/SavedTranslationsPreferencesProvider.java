/*
 * Exposes the saved-translations system to callers through a dependency-injection DiModule entry
 * point.
 */
package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing {@link SavedTranslationsSystemImpl}.
 */
public interface SavedTranslationsPreferencesProvider extends DiModule {
    SavedTranslationsSystemImpl getSavedTranslationsSystem();
}
