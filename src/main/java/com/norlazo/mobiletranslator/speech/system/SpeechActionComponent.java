/*
 * Exposes a SpeechInputFlowImpl.Factory through getSpeechRecognizerIconSystem() for DI consumers.
 */
package com.norlazo.mobiletranslator.speech.system;

import com.norlazo.mobiletranslator.core.di.DiModule;

public interface SpeechActionComponent extends DiModule {
  SpeechInputFlowImpl.Factory getSpeechRecognizerIconSystem();
}
