package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteToneProvider extends DiModule {

   /**
    * DI module that exposes the factory of the style and tone selection system.
    */
   WriteSystemImpl2.WriteSystemFactory getStyleSelectionSystem();
}
