/*
 * A two-valued support flag: isSupported is true only for SUPPORTED, so callers can test it
 * without comparing constants themselves.
 */
package com.norlazo.mobiletranslator.ocr.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum SupportStatus {
    SUPPORTED,
    UNSUPPORTED;

    private static final EnumEntries<SupportStatus> entries = EnumEntriesKt.enumEntries(values());

    public final boolean isSupported() {
        return this == SUPPORTED;
    }
}
