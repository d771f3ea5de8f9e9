/*
 * Builds the debug menu screen's view model by seeding DebugMenu's initial state with the client
 * info, the session id and the provider's debug settings.
 */
package com.norlazo.mobiletranslator.moduleglueing

import a4.ClientInfo
import a4.Routes
import g4.Navigation
import o5.BaseViewModel
import t4.Tracker
import w4.SessionId
import d4.DebugSettingsProvider
import m4.DebugMenu

/**
 * The class has no body of its own; BaseViewModel receives the injected effects, the tracker and a
 * navigation effect bound to the debug menu route.
 */
class DebugMenuViewModel(
    clientInfo: ClientInfo,
    sessionId: SessionId,
    debugSettingsProvider: DebugSettingsProvider,
    effects: DebugMenu.Effects,
    tracker: Tracker,
) : BaseViewModel<DebugMenu.State, DebugMenu.Action, DebugMenu.Event>(
    initialState = DebugMenu.initialState(
        clientInfo = clientInfo,
        sessionId = sessionId,
        debugSettings = debugSettingsProvider.settings,
    ),
    actionEffects = effects,
    tracker = tracker,
    navigationEffect = Navigation.effectFor(Routes.DebugMenu.route)
)
