/*
 * Specializes MviViewModel for the camera contract, passing its initial state along with the
 * injected effects and tracker.
 */
package com.norlazo.mobiletranslator.ocr.ui

import c6.Tracker
import n5.CameraContract
import z6.MviViewModel

class CameraViewModel(
    effects: CameraContract.Effects,
    tracker: Tracker,
) : MviViewModel<
    CameraContract.State,
    CameraContract.Effect,
    CameraContract.Event>(
    CameraContract.Initial.initialState(),
    effects,
    tracker,
)
