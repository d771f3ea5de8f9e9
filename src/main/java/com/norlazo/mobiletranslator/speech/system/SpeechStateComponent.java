/*
 * Exposes a SpeechSystemImpl.Factory through getSpeechRecognitionSystem() to holders of this
 * DiModule.
 */
package com.norlazo.mobiletranslator.speech.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SpeechStateComponent extends DiModule {
  SpeechSystemImpl.Factory getSpeechRecognitionSystem();
}
