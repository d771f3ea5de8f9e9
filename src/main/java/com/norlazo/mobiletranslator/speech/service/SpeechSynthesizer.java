/*
 * Text-to-speech contract. Initialization takes a platform init listener and returns a wrapper,
 * while the other methods report readiness and language-code availability.
 */
package com.norlazo.mobiletranslator.speech.service;

import android.speech.tts.TextToSpeech;

/**
 * Access to the platform text-to-speech engine.
 */
public interface SpeechSynthesizer {
    TextToSpeechWrapper initialize(TextToSpeech.OnInitListener listener);

    boolean isLanguageAvailable(String languageCode);

    boolean isReady();
}
