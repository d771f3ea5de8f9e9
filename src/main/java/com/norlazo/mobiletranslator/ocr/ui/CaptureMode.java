package com.norlazo.mobiletranslator.ocr.ui;

/**
 * The declaration order fixes each constant's ordinal and its position in values().
 */
public enum CaptureMode {
    CameraOrPhoto,
    Document;

    private static final u7.a_2 entries = u7.b_2.a(values());
}
