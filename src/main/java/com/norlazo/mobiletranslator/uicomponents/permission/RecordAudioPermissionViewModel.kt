/*
 * Specializes MviViewModel for record-audio permission with the same PermissionContract state,
 * PermissionEvent type and PermissionEffects object, injecting only the tracker.
 */
package com.norlazo.mobiletranslator.uicomponents.permission

import c6.Tracker
import v4.PermissionEffects
import v4.PermissionEvent
import v6.PermissionContract
import z6.MviViewModel

class RecordAudioPermissionViewModel(
    tracker: Tracker,
) : MviViewModel<
    PermissionContract.State,
    PermissionContract.Effect,
    PermissionEvent>(
    PermissionContract.Initial.initialState(),
    PermissionEffects,
    tracker,
)
