package com.norlazo.mobiletranslator.uicomponents.theme;

import w0.h_2;

/**
 * Spacing scale in ascending steps: 2, 4, 8, 12, 16, 24 and 32.
 */
public final class Spacing {
    public static final Spacing INSTANCE = new Spacing();
    private static final float spacingL = h_2.h(16);
    private static final float spacingM = h_2.h(12);
    private static final float spacingS = h_2.h(8);
    private static final float spacingXl = h_2.h(24);
    private static final float spacingXs = h_2.h(4);
    /**
     * LargeDimens.navBarHeight reads this value, so a change here also moves that height.
     */
    private static final float spacingXxl = h_2.h(32);
    private static final float spacingXxs = h_2.h(2);

    private Spacing() {
    }

    public final float getSpacingXl() {
        return spacingXl;
    }

    public final float getSpacingL() {
        return spacingL;
    }

    public final float getSpacingS() {
        return spacingS;
    }

    public final float getSpacingM() {
        return spacingM;
    }

    public final float getSpacingXxl() {
        return spacingXxl;
    }

    public final float getSpacingXs() {
        return spacingXs;
    }

    public final float getSpacingXxs() {
        return spacingXxs;
    }
}
