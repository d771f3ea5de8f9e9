/*
 * Dependency module contract exposing two objects, a UserSettingsProvider and a
 * ShieldTokenProvider, each through its own accessor.
 */
package com.norlazo.mobiletranslator.common.provider;

import com.norlazo.mobiletranslator.core.di.DiModule;
import com.norlazo.mobiletranslator.core.provider.ShieldTokenProvider;

public interface ProviderComponent extends DiModule {
   UserSettingsProvider getUserSettingsProvider();
   ShieldTokenProvider shieldTokenProvider();
}
