/*
 * A DI module contract that exposes a ConnectivityHelper through getService.
 */
package com.norlazo.mobiletranslator.core.util;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface ScopeProvider extends DiModule {
    ConnectivityHelper getService();
}
