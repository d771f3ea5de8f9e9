/*
 * Creates the source-side Tts location view model: TtsLocation.Factory builds its starting state
 * with Location.SOURCE, and effects and tracker go to BaseViewModel.
 */
package com.norlazo.mobiletranslator.speech.ui

import viewmodel.BaseViewModel
import speech.Location
import tts.TtsLocation
import tracking.Tracker

class TtsSourceLocationViewModel(
  effects: TtsLocation.Effects,
  tracker: Tracker,
) : BaseViewModel<TtsLocation.State, TtsLocation.Action, TtsLocation.Effect>(
  initialState = TtsLocation.Factory.create(
    location = Location.SOURCE
  ),
  effects = effects,
  tracker = tracker,
)
