package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteOptionProvider extends DiModule {

   /**
    * DI module that exposes the WriteSystemStore factory behind the write language header.
    */
   WriteSystemStore.WriteSystemStoreFactory getWriteLanguageSelectionHeaderSystem();
}
