package com.norlazo.mobiletranslator.uicomponents;

/**
 * Three fixed sizes, largest first: 72, 56 and 48, each passed through w0.h_2.h.
 */
public enum ButtonSize {
    BIG(w0.h_2.h(72)),
    MEDIUM(w0.h_2.h(56)),
    SMALL(w0.h_2.h(48));

    private static final u7.a_2 entries = u7.b_2.a(values());
    private final float buttonSize;

    ButtonSize(float buttonSize) {
        this.buttonSize = buttonSize;
    }

    public final float getButtonSize() {
        return this.buttonSize;
    }
}
