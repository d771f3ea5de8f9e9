// Exposes the factory of the splash screen system.
package com.norlazo.mobiletranslator.splashscreen.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

import splashscreen.SplashScreenSystemImpl;

public interface SplashScreenComponent extends DiModule {
    SplashScreenSystemImpl.Factory splashScreenSystem();
}
