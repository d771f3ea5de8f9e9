/*
 * Specializes MviViewModel for the OCR icon contract.
 */
package com.norlazo.mobiletranslator.ocr.ui

import android.content.Context
import c6.Tracker
import n5.OcrIconContract
import x6.OcrAvailability
import z6.MviViewModel

/**
 * The context is read once, to seed the initial state with OcrAvailability.isSupported, and is
 * neither stored nor passed to the base class.
 */
class OcrIconViewModel(
    context: Context,
    effects: OcrIconContract.Effects,
    tracker: Tracker,
) : MviViewModel<
    OcrIconContract.State,
    OcrIconContract.Effect,
    OcrIconContract.Event>(
    OcrIconContract.Initial.initialState(OcrAvailability.isSupported(context)),
    effects,
    tracker,
)
