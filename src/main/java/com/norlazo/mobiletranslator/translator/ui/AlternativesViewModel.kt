/*
 * Creates the alternatives view model, whose initial state Alternatives.Factory builds from the
 * translator's current translation, read once at construction.
 */
package com.norlazo.mobiletranslator.translator.ui

import viewmodel.BaseViewModel
import translation.Translator
import tracking.Tracker
import translatorstate.Alternatives

class AlternativesViewModel(
  translator: Translator,
  effects: Alternatives.Effects,
  tracker: Tracker,
) : BaseViewModel<Alternatives.State, Alternatives.Action, Alternatives.Effect>(
  initialState = Alternatives.Factory.create(
    translation = translator.current(),
  ),
  effects = effects,
  tracker = tracker,
)
