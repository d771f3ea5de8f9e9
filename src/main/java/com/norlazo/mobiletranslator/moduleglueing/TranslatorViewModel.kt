/*
 * Builds the main translator view model, seeding Translator's initial state from the user
 * settings.
 */
package com.norlazo.mobiletranslator.moduleglueing

import a4.Routes
import d4.UserSettingsProvider
import e5.Translator
import g4.Navigation
import o5.BaseViewModel
import t4.Tracker

/**
 * The settings are read through settings.value once at construction, so the initial state holds
 * that snapshot only.
 */
class TranslatorViewModel(
    effects: Translator.Effects,
    tracker: Tracker,
    userSettingsProvider: UserSettingsProvider,
) : BaseViewModel<Translator.State, Translator.Action, Translator.Event>(
    initialState = Translator.initialState(
        settings = userSettingsProvider.settings.value
    ),
    actionEffects = effects,
    tracker = tracker,
    navigationEffect = Navigation.effectFor(Routes.Translator.route)
)
