/*
 * Exposes an UpdateTranscriptionHandler through getTranslatedOutput() for DI consumers.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedOutputComponent extends DiModule {
  UpdateTranscriptionHandler getTranslatedOutput();
}
