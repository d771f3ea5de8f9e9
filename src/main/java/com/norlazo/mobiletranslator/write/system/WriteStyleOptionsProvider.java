package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteStyleOptionsProvider extends DiModule {

   /**
    * DI module that exposes the WriteSystemImpl behind the style options.
    */
   WriteSystemImpl getStyleOptions();
}
