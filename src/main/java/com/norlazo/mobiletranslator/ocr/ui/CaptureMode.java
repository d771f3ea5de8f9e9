/*
 * Names two capture modes, CameraOrPhoto and Document, with no data or behavior attached to
 * either.
 */
package com.norlazo.mobiletranslator.ocr.ui;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum CaptureMode {
    CameraOrPhoto,
    Document;

    private static final EnumEntries<CaptureMode> entries = EnumEntriesKt.enumEntries(values());
}
