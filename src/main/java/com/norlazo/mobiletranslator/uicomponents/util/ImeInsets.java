package com.norlazo.mobiletranslator.uicomponents.util;

import androidx.compose.foundation.layout.WindowInsets;
import androidx.compose.foundation.layout.m0_2;
import androidx.compose.foundation.layout.p0_2;
import androidx.compose.runtime.Composer;
import androidx.compose.runtime.ComposerKt;

import w0.h_2;

/**
 * Reads window inset values during composition. Each getter pairs composer.S with composer.I on
 * every path, and those pairs must stay balanced.
 */
public final class ImeInsets {
    public static final int defaultFlags = 0;
    public static final ImeInsets INSTANCE = new ImeInsets();

    private ImeInsets() {
    }

    /**
     * Padding from the given insets. With excludeBase, the p0_2.e inset's padding is subtracted.
     */
    private final float bottomPadding(WindowInsets insets, boolean excludeBase, Composer composer, int changed, int defaults) {
        composer.S(-404064303);
        // Bit 0 of defaults forces excludeBase to true regardless of the passed value.
        if ((defaults & 1) != 0) {
            excludeBase = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-404064303, changed, -1, "com.norlazo.mobiletranslator.uicomponents.util.Ime.bottomPadding (Ime.kt:56)");
        }
        float padding = m0_2.d(insets, composer, changed & 14).a();
        composer.S(412935710);
        // Example: 300 minus a base of 48 gives 252, while 20 minus 48 clamps to 0.
        if (excludeBase) {
            // Remove the base insets' bottom padding, never going below zero.
            padding = ((h_2) H7.m_2.f(h_2.d(h_2.h(padding - m0_2.d(p0_2.e(WindowInsets.Companion, composer, 6), composer, 0).a())), h_2.d(h_2.h(0)))).n();
        }
        composer.I();
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return padding;
    }

    /**
     * Larger of the base-excluded paddings from p0_2.c and p0_2.d, the inputs
     * getInvisibilityFraction uses as source and target.
     */
    public final float fullyExtendedHeight(boolean excludeBase, Composer composer, int changed, int defaults) {
        composer.S(-14736127);
        if ((defaults & 1) != 0) {
            excludeBase = true;
        }
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-14736127, changed, -1, "com.norlazo.mobiletranslator.uicomponents.util.Ime.fullyExtendedHeight (Ime.kt:49)");
        }
        WindowInsets.Companion companion = WindowInsets.Companion;
        // Shifts the caller's change bits left by three and keeps bits 4 to 9 (mask 1008). For
        // example, changed 2 becomes 16.
        int shiftedChanged = changed << 3;
        float maxPadding = Math.max(bottomPadding(p0_2.c(companion, composer, 6), excludeBase, composer, shiftedChanged & 1008, 0), bottomPadding(p0_2.d(companion, composer, 6), excludeBase, composer, shiftedChanged & 1008, 0));
        float height = h_2.h(maxPadding);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return height;
    }

    public final float getInvisibilityFraction(Composer composer, int changed) {
        composer.S(-1479132022);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-1479132022, changed, -1, "com.norlazo.mobiletranslator.uicomponents.util.Ime.<get-invisibilityFraction> (Ime.kt:30)");
        }
        WindowInsets.Companion companion = WindowInsets.Companion;
        float basePadding = m0_2.d(p0_2.e(companion, composer, 6), composer, 0).a();
        float currentHeight = h_2.h(m0_2.d(p0_2.b(companion, composer, 6), composer, 0).a() - basePadding);
        float sourceHeight = h_2.h(m0_2.d(p0_2.c(companion, composer, 6), composer, 0).a() - basePadding);
        float targetHeight = h_2.h(m0_2.d(p0_2.d(companion, composer, 6), composer, 0).a() - basePadding);
        // A current height at or below the base gives 1. Otherwise the result is 1 - current /
        // max(source, target), floored at 0, so current 100 with a max of 400 gives 0.75. A zero
        // max with a positive current divides to infinity and floors to 0.
        float fraction = currentHeight <= 0.0f ? 1.0f : Math.max(0.0f, 1 - (currentHeight / Math.max(sourceHeight, targetHeight)));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return fraction;
    }

    /**
     * Tests only the p0_2.d padding, the target input above, against zero.
     */
    public final boolean getWillBeVisible(Composer composer, int changed) {
        composer.S(1801925310);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(1801925310, changed, -1, "com.norlazo.mobiletranslator.uicomponents.util.Ime.<get-willBeVisible> (Ime.kt:26)");
        }
        boolean willBeVisible = !h_2.k(m0_2.d(p0_2.d(WindowInsets.Companion, composer, 6), composer, 0).a(), h_2.h(0));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return willBeVisible;
    }

    /**
     * Both the p0_2.c and the p0_2.d paddings must be nonzero. If either is zero, the result is
     * false.
     */
    public final boolean isFullyVisible(Composer composer, int changed) {
        composer.S(-270934410);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-270934410, changed, -1, "com.norlazo.mobiletranslator.uicomponents.util.Ime.<get-isFullyVisible> (Ime.kt:21)");
        }
        WindowInsets.Companion companion = WindowInsets.Companion;
        float sourcePadding = m0_2.d(p0_2.c(companion, composer, 6), composer, 0).a();
        boolean fullyVisible = !h_2.k(sourcePadding, h_2.h(0)) && !h_2.k(m0_2.d(p0_2.d(companion, composer, 6), composer, 0).a(), h_2.h(0));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return fullyVisible;
    }

    /**
     * Tests only the p0_2.b padding, the current input in getInvisibilityFraction, against zero.
     */
    public final boolean isVisible(Composer composer, int changed) {
        composer.S(-2077480536);
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventStart(-2077480536, changed, -1, "com.norlazo.mobiletranslator.uicomponents.util.Ime.<get-isVisible> (Ime.kt:17)");
        }
        boolean visible = !h_2.k(m0_2.d(p0_2.b(WindowInsets.Companion, composer, 6), composer, 0).a(), h_2.h(0));
        if (ComposerKt.isTraceInProgress()) {
            ComposerKt.traceEventEnd();
        }
        composer.I();
        return visible;
    }
}
