/*
 * Builds the open-source license list view model from a default state with no arguments.
 */
package com.norlazo.mobiletranslator.moduleglueing

import a4.Routes
import g4.Navigation
import m4.OpenSourceLicensesAction
import m4.OpenSourceLicensesEffects
import m4.OpenSourceLicensesEvent
import m4.OpenSourceLicensesState
import o5.BaseViewModel
import t4.Tracker

/**
 * Only the effects and tracker are injected. The navigation effect uses the OpenSourceLicenses
 * route, the same route the detail view model uses.
 */
class OpenSourceLicensesViewModel(
    effects: OpenSourceLicensesEffects,
    tracker: Tracker
) : BaseViewModel<OpenSourceLicensesState, OpenSourceLicensesAction, OpenSourceLicensesEvent>(
    initialState = OpenSourceLicensesState(),
    actionEffects = effects,
    tracker = tracker,
    navigationEffect = Navigation.effectFor(Routes.OpenSourceLicenses.route)
)
