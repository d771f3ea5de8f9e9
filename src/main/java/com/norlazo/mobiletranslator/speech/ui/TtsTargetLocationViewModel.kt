/*
 * Creates the target-side Tts location view model: TtsLocation.Factory builds its starting state
 * with Location.TARGET, and effects and tracker go to BaseViewModel.
 */
package com.norlazo.mobiletranslator.speech.ui

import viewmodel.BaseViewModel
import speech.Location
import tts.TtsLocation
import tracking.Tracker

class TtsTargetLocationViewModel(
  effects: TtsLocation.Effects,
  tracker: Tracker,
) : BaseViewModel<TtsLocation.State, TtsLocation.Action, TtsLocation.Effect>(
  initialState = TtsLocation.Factory.create(
    location = Location.TARGET
  ),
  effects = effects,
  tracker = tracker,
)
