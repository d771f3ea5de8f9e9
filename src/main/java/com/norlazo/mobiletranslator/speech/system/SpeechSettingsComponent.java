/*
 * Exposes a TtsFeatureImpl.TtsFeatureFactory through getTtsManagerSystem() for DI consumers.
 */
package com.norlazo.mobiletranslator.speech.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SpeechSettingsComponent extends DiModule {
  TtsFeatureImpl.TtsFeatureFactory getTtsManagerSystem();
}
