/*
 * Exposes a SuggestionsController through getSuggestionsSettings() for DI consumers.
 */
package com.norlazo.mobiletranslator.suggestions.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SuggestionsSettingsComponent extends DiModule {
  SuggestionsController getSuggestionsSettings();
}
