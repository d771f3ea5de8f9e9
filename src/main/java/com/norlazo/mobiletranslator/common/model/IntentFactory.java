/*
 * Builds Android Intents for login, settings and translation; only the translation Intent takes a
 * TranslationScreenState.
 */
package com.norlazo.mobiletranslator.common.model;

import android.content.Intent;

public interface IntentFactory {
   Intent newLoginIntent();

   Intent newSettingsIntent();

   Intent newTranslationIntent(TranslationScreenState state);
}
