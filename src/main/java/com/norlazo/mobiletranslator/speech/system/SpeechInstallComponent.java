/*
 * Exposes a SpeechFeatureImpl.SpeechFeatureFactory through getTextTransformerTtsSystem() to
 * holders of this DiModule.
 */
package com.norlazo.mobiletranslator.speech.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SpeechInstallComponent extends DiModule {
  SpeechFeatureImpl.SpeechFeatureFactory getTextTransformerTtsSystem();
}
