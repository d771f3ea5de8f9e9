/*
 * Draws a full-screen scrim in the theme's onboarding scrim colour, cut out around the target when
 * a highlight is given. The highlight's shape becomes a path from the current density and the
 * highlight bounds. The draw block then clips the scrim to everything outside that path and hands
 * the same path to the highlight's target background effect.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.foundation.Canvas
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.ClipOp
import androidx.compose.ui.graphics.drawscope.clipPath
import androidx.compose.ui.platform.LocalDensity
import highlight.OnboardingHighlight
import app.onboarding.theme.onboardingPopupScrimColor

@Composable
public fun BackgroundScrim(onboardingHighlight: OnboardingHighlight?, modifier: Modifier = Modifier) {
    val scrimColor = MaterialTheme.colors.onboardingPopupScrimColor
    val density = LocalDensity.current
    val highlightPath = if (onboardingHighlight == null) {
        null
    } else {
        onboardingHighlight.highlightShape.createPath(density, onboardingHighlight.bounds)
    }

    Canvas(
        modifier = modifier
            .fillMaxSize(),
        onDraw = {
            if (highlightPath != null && onboardingHighlight != null) {
                // Leave the highlighted area uncovered by the scrim.
                clipPath(highlightPath, clipOp = ClipOp.Difference) {
                    drawRect(color = scrimColor)
                }

                // This runs after the clipped scrim rect, in the same draw scope and with the same
                // path as the cut-out.
                onboardingHighlight.targetBackgroundEffect
                    .prepareDrawToCanvas(this, highlightPath)
            } else {
                drawRect(
                    color = scrimColor
                )
            }
        }
    )
}
