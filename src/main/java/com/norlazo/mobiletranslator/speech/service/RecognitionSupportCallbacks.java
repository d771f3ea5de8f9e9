/*
 * Casts any object to the platform RecognitionSupportCallback without checking; an object of
 * another type throws ClassCastException.
 */
package com.norlazo.mobiletranslator.speech.service;

import android.speech.RecognitionSupportCallback;

public abstract class RecognitionSupportCallbacks {
    
    public static RecognitionSupportCallback toRecognitionSupportCallback(Object value) {
        return (RecognitionSupportCallback) value;
    }
}
