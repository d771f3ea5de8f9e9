package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteOptionProvider extends DiModule {

   /**
    * DI module that exposes the WriteSystemStore factory for selectable styles.
    */
   WriteSystemStore.Factory getStyleSelectionOptions();
}
