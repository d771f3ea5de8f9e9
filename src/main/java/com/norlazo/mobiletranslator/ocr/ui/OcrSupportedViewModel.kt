/*
 * Specializes MviViewModel for the OCR-supported contract, starting from the contract's initial
 * state with the injected effects and tracker.
 */
package com.norlazo.mobiletranslator.ocr.ui

import c6.Tracker
import n5.OcrSupportedContract
import z6.MviViewModel

class OcrSupportedViewModel(
    effects: OcrSupportedContract.Effects,
    tracker: Tracker,
) : MviViewModel<
    OcrSupportedContract.State,
    OcrSupportedContract.Effect,
    OcrSupportedContract.Event>(
    OcrSupportedContract.Initial.initialState(),
    effects,
    tracker,
)
