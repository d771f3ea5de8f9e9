/*
 * Specializes MviViewModel for the gallery OCR icon contract, passing the contract's initial
 * state, the injected effects and the tracker to the base class.
 */
package com.norlazo.mobiletranslator.ocr.ui

import c6.Tracker
import n5.GalleryOcrIconContract
import z6.MviViewModel

class GalleryOcrIconViewModel(
    effects: GalleryOcrIconContract.Effects,
    tracker: Tracker,
) : MviViewModel<
    GalleryOcrIconContract.State,
    GalleryOcrIconContract.Effect,
    GalleryOcrIconContract.Event>(
    GalleryOcrIconContract.Initial.initialState(),
    effects,
    tracker,
)
