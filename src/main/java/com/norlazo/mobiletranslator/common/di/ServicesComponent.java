/*
 * Dependency module contract that hands out an AlertFeature.OnboardingRequestHandler through
 * getSystemServices.
 */
package com.norlazo.mobiletranslator.common.di;

import com.norlazo.mobiletranslator.common.system.AlertFeature;
import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ServicesComponent extends DiModule {
   AlertFeature.OnboardingRequestHandler getSystemServices();
}
