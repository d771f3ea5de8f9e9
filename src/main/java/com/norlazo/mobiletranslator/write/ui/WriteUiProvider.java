package com.norlazo.mobiletranslator.write.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteUiProvider extends DiModule {

   /**
    * DI module that exposes the WriteUiSystem factory.
    */
   WriteUiSystem.Factory getWriteUiOptions();
}
