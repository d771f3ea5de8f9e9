/*
 * Creates the debug menu view model, whose starting state DebugMenu.Factory builds from the client
 * info, the session id and the debug settings.
 */
package com.norlazo.mobiletranslator.settings.ui

import viewmodel.BaseViewModel
import tracking.Tracker
import appinfo.ClientInfo
import session.SessionId
import preferences.DebugSettingsProvider
import settings.DebugMenu

/**
 * The provider's settings() is called once, during construction, to build that initial state.
 */
class DebugMenuViewModel(
  clientInfo: ClientInfo,
  sessionId: SessionId,
  debugSettingsProvider: DebugSettingsProvider,
  effects: DebugMenu.Effects,
  tracker: Tracker,
) : BaseViewModel<DebugMenu.State, DebugMenu.Action, DebugMenu.Effect>(
  initialState = DebugMenu.Factory.create(
    clientInfo = clientInfo,
    sessionId = sessionId,
    debugSettings = debugSettingsProvider.settings(),
  ),
  effects = effects,
  tracker = tracker,
)
