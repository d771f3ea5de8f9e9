package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteSelectionProvider extends DiModule {

   /**
    * DI module that exposes the write input check for the current selection.
    */
   WriteInputChecker getWriteInputValidationService();
}
