/*
 * Exposes a TranslatorSuggestionsStore through getSuggestionsActions() for DI consumers.
 */
package com.norlazo.mobiletranslator.suggestions.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SuggestionsActionComponent extends DiModule {
  TranslatorSuggestionsStore getSuggestionsActions();
}
