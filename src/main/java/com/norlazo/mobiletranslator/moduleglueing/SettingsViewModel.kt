/*
 * Builds the settings screen view model by seeding BaseViewModel with a SettingsState made from
 * the version name, and passing effects and tracker through unchanged.
 */
package com.norlazo.mobiletranslator.moduleglueing

import viewmodel.BaseViewModel
import tracking.Tracker
import appinfo.VersionName
import settings.SettingsAction
import settings.SettingsEffect
import settings.SettingsEffects
import settings.SettingsState

class SettingsViewModel(
    versionName: VersionName,
    effects: SettingsEffects,
    tracker: Tracker,
) : BaseViewModel<SettingsState, SettingsAction, SettingsEffect>(
    initialState = SettingsState(versionName),
    effects = effects,
    tracker = tracker,
)
