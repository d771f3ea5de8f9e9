/*
 * A DiModule contract exposing one accessor that returns a HomeScreenStore.
 */
package com.norlazo.mobiletranslator.homescreen.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface HomescreenDependencies extends DiModule {
    HomeScreenStore homescreenRepository();
}
