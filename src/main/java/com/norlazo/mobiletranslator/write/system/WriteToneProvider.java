package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteToneProvider extends DiModule {

   /**
    * DI module that exposes the WriteSystem factory used for tones.
    */
   WriteSystem.Factory getToneOptions();
}
