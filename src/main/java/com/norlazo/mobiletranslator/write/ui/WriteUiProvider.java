package com.norlazo.mobiletranslator.write.ui;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteUiProvider extends DiModule {

   /**
    * DI module that exposes the factory of the write language list system.
    */
   WriteHeaderSystemImpl.Factory getWriteLanguageSelectorSystem();
}
