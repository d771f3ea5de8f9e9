/*
 * Builds the language selector view model from the navigation argument stored in SavedStateHandle
 * and a snapshot of the current user settings.
 */
package com.norlazo.mobiletranslator.moduleglueing

import androidx.lifecycle.SavedStateHandle
import e5.LanguageSelector
import g4.Navigation
import h4.LanguageSelectorNavArgs
import o5.BaseViewModel
import t4.Tracker
import d4.UserSettingsProvider

/**
 * The same LanguageSelectorNavArgs.arg is read twice, once as the initial selection and once to
 * build the navigation effect. Settings come from settings.value at construction, so later changes
 * don't alter this initial state.
 */
class LanguageSelectorViewModel(
    savedStateHandle: SavedStateHandle,
    effects: LanguageSelector.Effects,
    tracker: Tracker,
    userSettingsProvider: UserSettingsProvider,
) : BaseViewModel<LanguageSelector.State, LanguageSelector.Action, LanguageSelector.Event>(
    initialState = LanguageSelector.initialState(
        selection = LanguageSelectorNavArgs.arg[savedStateHandle],
        settings = userSettingsProvider.settings.value
    ),
    actionEffects = effects,
    tracker = tracker,
    navigationEffect = Navigation.effectFor(LanguageSelectorNavArgs.arg[savedStateHandle])
)
