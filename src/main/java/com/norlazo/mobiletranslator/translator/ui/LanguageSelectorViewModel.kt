/*
 * Creates the language selector view model; its initial state joins the selector mode read from
 * the navigation arguments in SavedStateHandle with the user settings.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.lifecycle.SavedStateHandle
import viewmodel.BaseViewModel
import tracking.Tracker
import preferences.UserSettingsProvider
import translatorstate.LanguageSelector
import translatornavigation.LanguageSelectorArgs

/**
 * Only the current value of the settings flow is taken for the initial state; this constructor
 * does not collect the flow.
 */
class LanguageSelectorViewModel(
  savedStateHandle: SavedStateHandle,
  effects: LanguageSelector.Effects,
  tracker: Tracker,
  userSettingsProvider: UserSettingsProvider,
) : BaseViewModel<LanguageSelector.State, LanguageSelector.Action, LanguageSelector.Effect>(
  initialState = LanguageSelector.Factory.create(
    mode = LanguageSelectorArgs.mode().get(savedStateHandle),
    userSettings = userSettingsProvider.settingsFlow().value,
  ),
  effects = effects,
  tracker = tracker,
)
