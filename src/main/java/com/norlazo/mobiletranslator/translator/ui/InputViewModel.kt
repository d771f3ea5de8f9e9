/*
 * Creates the input view model, seeding Input state with the input of the translator's current
 * translation as read at construction.
 */
package com.norlazo.mobiletranslator.translator.ui

import viewmodel.BaseViewModel
import translation.Translator
import tracking.Tracker
import translatorstate.Input

class InputViewModel(
  translator: Translator,
  effects: Input.Effects,
  tracker: Tracker,
) : BaseViewModel<Input.State, Input.Action, Input.Effect>(
  initialState = Input.Factory.create(
    input = translator.current().input()
  ),
  effects = effects,
  tracker = tracker,
)
