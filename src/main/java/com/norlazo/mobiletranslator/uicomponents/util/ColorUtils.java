package com.norlazo.mobiletranslator.uicomponents.util;

import androidx.compose.ui.graphics.v0_2;

public abstract class ColorUtils {
    /**
     * The threshold is strict: a value of exactly 0.5 counts as not light.
     */
    public static final boolean isLight(long color) {
        return v0_2.g(color) > 0.5d;
    }
}
