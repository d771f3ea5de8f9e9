/*
 * Maps two aspect ratio choices to a width-over-height float that flips with screen orientation,
 * read from the composition's current configuration.
 */
package com.norlazo.mobiletranslator.ocr.model

import android.content.res.Configuration
import androidx.compose.runtime.Composable
import androidx.compose.ui.platform.LocalConfiguration

enum class ImageAspectRatio(val aspectRatio: Int) {
    RATIO_16_9(1),
    RATIO_4_3(0),
    ;

    @Composable
    fun resolveValue(): Float {
        // Any orientation other than landscape, including undefined, counts as portrait, so
        // RATIO_16_9 gives 9/16 = 0.5625 there and 16/9 ≈ 1.78 in landscape.
        val isPortrait = LocalConfiguration.current.orientation != Configuration.ORIENTATION_LANDSCAPE

        return if (isPortrait) {
            when (this) {
                RATIO_16_9 -> 9f / 16f
                RATIO_4_3 -> 3f / 4f
            }
        } else {
            when (this) {
                RATIO_16_9 -> 16f / 9f
                RATIO_4_3 -> 4f / 3f
            }
        }
    }

    companion object {
        private val DEFAULT = RATIO_16_9

        val default: ImageAspectRatio
            get() = DEFAULT
    }
}
