/*
 * DI module that gives its consumers a FeatureSystemImpl instance.
 */
package com.norlazo.mobiletranslator.userfeature.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SystemStateProvider extends DiModule {

   FeatureSystemImpl getSystemState();
}
