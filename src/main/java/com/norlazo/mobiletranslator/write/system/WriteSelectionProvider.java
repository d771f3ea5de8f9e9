package com.norlazo.mobiletranslator.write.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface WriteSelectionProvider extends DiModule {

   /**
    * DI module that exposes the ContentSource for the current selection.
    */
   ContentSource getWriteSelection();
}
