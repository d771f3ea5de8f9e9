package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing the {@link SavedTranslationsStore2.Factory}.
 */
public interface SavedTranslationsExportProvider extends DiModule {
    /**
     * Supplies a factory for the export store rather than a ready instance.
     */
    SavedTranslationsStore2.Factory getExportManager();
}
