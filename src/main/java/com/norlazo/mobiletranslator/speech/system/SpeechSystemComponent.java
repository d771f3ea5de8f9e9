package com.norlazo.mobiletranslator.speech.system;

/** A dependency interface that the root component extends; no caller reads a member of it. */
public interface SpeechSystemComponent {}
