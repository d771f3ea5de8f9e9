/*
 * Creates the translated view model from a default Translated.Factory state, passing effects and
 * tracker to BaseViewModel.
 */
package com.norlazo.mobiletranslator.translator.ui

import viewmodel.BaseViewModel
import tracking.Tracker
import translatorstate.Translated

class TranslatedViewModel(
  effects: Translated.Effects,
  tracker: Tracker,
) : BaseViewModel<Translated.State, Translated.Action, Translated.Effect>(
  initialState = Translated.Factory.create(),
  effects = effects,
  tracker = tracker,
)
