package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing the history consent dialog factory.
 */
public interface SavedTranslationsAnalyticsProvider extends DiModule {
    /**
     * Supplies the history consent dialog factory under the analytics getter name.
     */
    HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory getAnalytics();
}
