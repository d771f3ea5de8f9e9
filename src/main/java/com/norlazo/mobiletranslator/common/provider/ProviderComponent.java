package com.norlazo.mobiletranslator.common.provider;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ProviderComponent extends DiModule {
   UserSettingsProvider getUserSettingsProvider();
}
