/*
 * Defines speech output keyed by Locale: preparing a locale, attaching a per-locale Function0
 * callback, synthesizing text into a TtsState, speaking text, stopping, and asking whether speech
 * is active.
 */
package com.norlazo.mobiletranslator.speech.ui;

import java.util.Locale;

import kotlin.Unit;
import kotlin.jvm.functions.Function0;

import speech.TtsState;

public interface SpeechPlayer {
    void prepareLocale(Locale locale);

    void setSpeechCallback(Locale locale, Function0<Unit> button);

    /**
     * Unlike speak, this returns a TtsState the caller can inspect.
     */
    TtsState synthesize(Locale locale, String text);

    void speak(Locale locale, String text);

    void stop();

    boolean isSpeaking();
}
