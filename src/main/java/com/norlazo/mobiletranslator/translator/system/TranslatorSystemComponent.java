package com.norlazo.mobiletranslator.translator.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing a LoadingStateRequestHandler, despite the state-like getter name.
 */
public interface TranslatorSystemComponent extends DiModule {
    LoadingStateRequestHandler getSystemState();
}
