/*
 * Gives DI consumers one accessor, translateClipboardUseCase, that returns the
 * clipboard-translation use case.
 */
package com.norlazo.mobiletranslator.translator.usecase;

import com.norlazo.mobiletranslator.core.di.DiModule;

/**
 * Module exposing the TranslateClipboardUseCase.
 */
public interface TranslatorUseCaseComponent extends DiModule {
    TranslateClipboardUseCase translateClipboardUseCase();
}
