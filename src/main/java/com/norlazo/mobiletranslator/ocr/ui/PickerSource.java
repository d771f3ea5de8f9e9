package com.norlazo.mobiletranslator.ocr.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum PickerSource {
    GALLERY(new String[]{"image/*"}),
    IMAGES(new String[]{"image/*"}),
    DOCUMENTS(new String[]{"image/*", "application/pdf", "text/plain", "text/html"});

    private static final EnumEntries<PickerSource> entries = EnumEntriesKt.enumEntries(values());
    private final String[] allowedTypes;

    PickerSource(String[] allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    /**
     * Returns the stored array itself rather than a copy, so every caller shares the one array
     * held by each constant.
     */
    public final String[] getAllowedTypes() {
        return this.allowedTypes;
    }
}
