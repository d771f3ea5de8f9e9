package com.norlazo.mobiletranslator.settings.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Dependency-injection entry point exposing the {@link AccountDeletionSystemImpl.Factory}.
 */
public interface SettingsNavigationProvider extends DiModule {
    /**
     * Supplies a factory, so each caller builds its own instance.
     */
    AccountDeletionSystemImpl.Factory getSettingsNavigator();
}
