/*
 * DI module whose only accessor, getHistoryState, returns a
 * TranslatorScreenSystemImpl.ScreenSystemFactory.
 */
package com.norlazo.mobiletranslator.translator.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatorHistoryComponent extends DiModule {
    TranslatorScreenSystemImpl.ScreenSystemFactory getHistoryState();
}
