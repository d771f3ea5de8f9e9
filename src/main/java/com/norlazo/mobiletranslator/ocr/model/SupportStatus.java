package com.norlazo.mobiletranslator.ocr.model;

public enum SupportStatus {
    SUPPORTED,
    UNSUPPORTED;

    private static final u7.a_2 entries = u7.b_2.a(values());

    /**
     * True only for SUPPORTED, so any constant added later counts as unsupported.
     */
    public final boolean isSupported() {
        return this == SUPPORTED;
    }
}
