package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteStyleOptionsProvider extends DiModule {

   /**
    * DI module that exposes the WriteSystemImpl that edits the improved text.
    */
   WriteSystemImpl getImprovedTextSystem();
}
