/*
 * Specializes MviViewModel for image analysis using standalone state, effect and event types.
 */
package com.norlazo.mobiletranslator.ocr.ui

import c6.Tracker
import n5.ImageAnalyzerEffect
import n5.ImageAnalyzerEffects
import n5.ImageAnalyzerEvent
import n5.ImageAnalyzerState
import z6.MviViewModel

/**
 * Starts from the fixed ImageAnalyzerState.Idle value rather than a contract-built initial state.
 */
class ImageAnalyzerViewModel(
    effects: ImageAnalyzerEffects,
    tracker: Tracker,
) : MviViewModel<ImageAnalyzerState, ImageAnalyzerEffect, ImageAnalyzerEvent>(
    ImageAnalyzerState.Idle,
    effects,
    tracker,
)
