/*
 * DI module that exposes the WriteSystemViewModel for the write screen.
 */
package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteStateProvider extends DiModule {

   WriteSystemViewModel getWriteScreenSystem();
}
