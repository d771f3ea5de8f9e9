/*
 * Exposes a TranslatedStateHolder.TranslatedRequestHandler through getTranslatedActions() to
 * holders of this DiModule.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedActionComponent extends DiModule {
  TranslatedStateHolder.TranslatedRequestHandler getTranslatedActions();
}
