package com.norlazo.mobiletranslator.translator.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing the LoadingStateRequestHandler that the loading indicator uses.
 */
public interface TranslatorSystemComponent extends DiModule {
    LoadingStateRequestHandler getLoadingIndicatorSystemEffects();
}
