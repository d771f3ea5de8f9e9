/*
 * Exposes a TranslationFeature.TranslationEffectHandler through getPlaybackActions() to holders of
 * this DiModule.
 */
package com.norlazo.mobiletranslator.translated.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface TranslatedPlaybackComponent extends DiModule {
  TranslationFeature.TranslationEffectHandler getPlaybackActions();
}
