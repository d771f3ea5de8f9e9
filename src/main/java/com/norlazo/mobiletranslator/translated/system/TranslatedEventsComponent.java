/*
 * Exposes a TranslatedTextFeature.ObserveTranslatedTextHandler through getTranslatedEvents() to
 * holders of this DiModule.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedEventsComponent extends DiModule {
  TranslatedTextFeature.ObserveTranslatedTextHandler getTranslatedEvents();
}
