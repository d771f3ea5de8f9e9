/*
 * Creates the translator header view model, whose initial state TranslatorHeader.Factory builds
 * from the translator's current translation, read once at construction.
 */
package com.norlazo.mobiletranslator.translator.ui

import viewmodel.BaseViewModel
import translation.Translator
import tracking.Tracker
import translatorstate.TranslatorHeader

class TranslatorHeaderViewModel(
  translator: Translator,
  effects: TranslatorHeader.Effects,
  tracker: Tracker,
) : BaseViewModel<TranslatorHeader.State, TranslatorHeader.Action, TranslatorHeader.Effect>(
  initialState = TranslatorHeader.Factory.create(
    translation = translator.current(),
  ),
  effects = effects,
  tracker = tracker,
)
