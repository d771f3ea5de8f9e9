/*
 * Declares an abstract class with no fields, constructors or methods.
 */
package com.norlazo.mobiletranslator.speech.service;

public abstract class SpeechRecognitionEvents {
}
