/*
 * Creates the open source licenses view model, starting from a default LicensesState and passing
 * effects and tracker to BaseViewModel unchanged.
 */
package com.norlazo.mobiletranslator.settings.ui

import viewmodel.BaseViewModel
import tracking.Tracker
import settings.LicensesAction
import settings.LicensesEffect
import settings.LicensesEffects
import settings.LicensesState

class OpenSourceLicensesViewModel(
  effects: LicensesEffects,
  tracker: Tracker,
) : BaseViewModel<LicensesState, LicensesAction, LicensesEffect>(
  initialState = LicensesState(),
  effects = effects,
  tracker = tracker,
)
