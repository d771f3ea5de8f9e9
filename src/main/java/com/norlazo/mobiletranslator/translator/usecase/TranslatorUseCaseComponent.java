package com.norlazo.mobiletranslator.translator.usecase;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing a ClipboardUseCase through a getter named getTranslateUseCase.
 */
public interface TranslatorUseCaseComponent extends DiModule {
    ClipboardUseCase getTranslateUseCase();
}
