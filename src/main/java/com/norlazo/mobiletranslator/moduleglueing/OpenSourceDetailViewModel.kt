/*
 * Builds the open-source license detail view model, reading the title and license id from
 * navigation arguments in SavedStateHandle.
 */
package com.norlazo.mobiletranslator.moduleglueing

import a4.Routes
import androidx.lifecycle.SavedStateHandle
import g4.Navigation
import h4.OpenSourceDetailNavArgs
import l4.LicenseTexts
import m4.OpenSourceDetailAction
import m4.OpenSourceDetailState
import o5.BaseViewModel
import t4.Tracker
import z3.OpenSourceDetailEffects
import z3.OpenSourceDetailEvent

/**
 * The license text is looked up by id in LicenseTexts; an id with no entry gives an empty text
 * instead of null. Effects are the fixed OpenSourceDetailEffects object, and navigation uses the
 * license list route.
 */
class OpenSourceDetailViewModel(
    savedStateHandle: SavedStateHandle,
    tracker: Tracker
) : BaseViewModel<OpenSourceDetailState, OpenSourceDetailAction, OpenSourceDetailEvent>(
    initialState = OpenSourceDetailState(
        title = OpenSourceDetailNavArgs.title[savedStateHandle],
        licenseText = LicenseTexts[OpenSourceDetailNavArgs.id[savedStateHandle]] ?: "",
    ),
    actionEffects = OpenSourceDetailEffects,
    tracker = tracker,
    navigationEffect = Navigation.effectFor(Routes.OpenSourceLicenses.route)
)
