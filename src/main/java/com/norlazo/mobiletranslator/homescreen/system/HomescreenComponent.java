/*
 * A DiModule contract exposing one accessor that returns a HomeScreenReducer.
 */
package com.norlazo.mobiletranslator.homescreen.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface HomescreenComponent extends DiModule {
    HomeScreenReducer homescreenState();
}
