package com.norlazo.mobiletranslator.savedtranslations.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing {@link FavoriteStateSystemImpl}.
 */
public interface SavedTranslationsNavigationProvider extends DiModule {
    /**
     * Returns the favourite-state system under the navigator getter name.
     */
    FavoriteStateSystemImpl getNavigator();
}
