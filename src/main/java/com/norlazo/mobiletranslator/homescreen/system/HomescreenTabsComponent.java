/*
 * A DiModule contract exposing one accessor that returns a
 * HomeScreenSystemImpl.HomeScreenSystemFactory.
 */
package com.norlazo.mobiletranslator.homescreen.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface HomescreenTabsComponent extends DiModule {
    HomeScreenSystemImpl.HomeScreenSystemFactory tabState();
}
