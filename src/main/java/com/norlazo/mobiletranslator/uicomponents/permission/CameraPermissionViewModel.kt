/*
 * Specializes MviViewModel for camera permission with the shared PermissionContract state and the
 * PermissionEffects object, so only the tracker is injected.
 */
package com.norlazo.mobiletranslator.uicomponents.permission

import c6.Tracker
import v4.PermissionEffects
import v4.PermissionEvent
import v6.PermissionContract
import z6.MviViewModel

class CameraPermissionViewModel(
    tracker: Tracker,
) : MviViewModel<
    PermissionContract.State,
    PermissionContract.Effect,
    PermissionEvent>(
    PermissionContract.Initial.initialState(),
    PermissionEffects,
    tracker,
)
