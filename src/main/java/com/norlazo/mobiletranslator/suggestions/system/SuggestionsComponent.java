/*
 * Exposes a TrackedSuggestionsReducer through getSuggestionsState() to holders of this DiModule.
 */
package com.norlazo.mobiletranslator.suggestions.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SuggestionsComponent extends DiModule {
  TrackedSuggestionsReducer getSuggestionsState();
}
