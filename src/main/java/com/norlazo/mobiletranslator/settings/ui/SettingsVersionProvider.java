package com.norlazo.mobiletranslator.settings.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;
import com.norlazo.mobiletranslator.core.model.VersionName;

/**
 * Dependency-injection entry point exposing the installed app version.
 */
public interface SettingsVersionProvider extends DiModule {
    /**
     * Returns the installed app version as a typed value rather than a raw string.
     */
    VersionName getVersionName();
}
