/*
 * Specializes MviViewModel for the speech recognition contract, handing the base class the
 * contract's initial state, the injected effects and the tracker.
 */
package com.norlazo.mobiletranslator.speech.ui

import a6.SpeechRecognitionContract
import c6.Tracker
import z6.MviViewModel

class SpeechRecognitionViewModel(
    effects: SpeechRecognitionContract.Effects,
    tracker: Tracker,
) : MviViewModel<
    SpeechRecognitionContract.State,
    SpeechRecognitionContract.Effect,
    SpeechRecognitionContract.Event>(
    SpeechRecognitionContract.Initial.initialState(),
    effects,
    tracker,
)
