package com.norlazo.mobiletranslator.core.provider;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Components that include this scope must supply CoreSettingsProvider through getProviderFactory.
 */
public interface ProviderScope extends DiModule {
    CoreSettingsProvider getProviderFactory();
}
