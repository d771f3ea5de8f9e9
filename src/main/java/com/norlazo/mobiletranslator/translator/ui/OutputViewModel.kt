/*
 * Creates the output view model from a default Output.Factory state, passing effects and tracker
 * to BaseViewModel.
 */
package com.norlazo.mobiletranslator.translator.ui

import viewmodel.BaseViewModel
import tracking.Tracker
import translatorstate.Output

class OutputViewModel(
  effects: Output.Effects,
  tracker: Tracker,
) : BaseViewModel<Output.State, Output.Action, Output.Effect>(
  initialState = Output.Factory.create(),
  effects = effects,
  tracker = tracker,
)
