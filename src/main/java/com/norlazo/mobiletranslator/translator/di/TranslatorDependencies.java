/*
 * Gives access to three translator pieces: a TranslatorService.TranslatorServiceFactory, a
 * TranslatorUseCaseImpl.AssistedFactory and a TranslatorVariant. Unlike the component interfaces
 * here, it does not extend DiModule.
 */
package com.norlazo.mobiletranslator.translator.di;

import com.norlazo.mobiletranslator.translator.service.TranslatorService;
import com.norlazo.mobiletranslator.translator.usecase.TranslatorUseCaseImpl;

import app.translator.TranslatorVariant;

public interface TranslatorDependencies {
  TranslatorService.TranslatorServiceFactory getTranslatorService();
  TranslatorUseCaseImpl.AssistedFactory getTranslatorUseCase();
  TranslatorVariant getTranslatorDependency();
}
