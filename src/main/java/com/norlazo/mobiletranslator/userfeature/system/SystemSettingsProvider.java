/*
 * DI module that exposes the factory for UserFeatureSystemImpl.
 */
package com.norlazo.mobiletranslator.userfeature.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SystemSettingsProvider extends DiModule {

   UserFeatureSystemImpl.Factory getSystemSettings();
}
