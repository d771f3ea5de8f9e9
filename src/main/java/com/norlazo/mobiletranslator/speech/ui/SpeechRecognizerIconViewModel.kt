/*
 * Specializes MviViewModel for the speech recognizer icon contract.
 */
package com.norlazo.mobiletranslator.speech.ui

import a6.SpeechRecognizerIconContract
import android.content.Context
import android.speech.SpeechRecognizer
import c6.Tracker
import z6.MviViewModel

/**
 * Recognition availability is checked once at construction through
 * SpeechRecognizer.isRecognitionAvailable and seeds the initial state; the context serves no other
 * purpose.
 */
class SpeechRecognizerIconViewModel(
    context: Context,
    effects: SpeechRecognizerIconContract.Effects,
    tracker: Tracker,
) : MviViewModel<
    SpeechRecognizerIconContract.State,
    SpeechRecognizerIconContract.Effect,
    SpeechRecognizerIconContract.Event>(
    SpeechRecognizerIconContract.Initial.initialState(SpeechRecognizer.isRecognitionAvailable(context)),
    effects,
    tracker,
)
