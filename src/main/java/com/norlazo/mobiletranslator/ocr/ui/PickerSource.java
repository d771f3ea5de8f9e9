package com.norlazo.mobiletranslator.ocr.ui;

public enum PickerSource {
    /**
     * GALLERY and IMAGES use the same filter. DOCUMENTS also accepts PDF, plain text and HTML.
     */
    GALLERY(new String[]{"image/*"}),
    IMAGES(new String[]{"image/*"}),
    DOCUMENTS(new String[]{"image/*", "application/pdf", "text/plain", "text/html"});

    private static final u7.a_2 entries = u7.b_2.a(values());
    private final String[] allowedTypes;

    PickerSource(String[] allowedTypes) {
        this.allowedTypes = allowedTypes;
    }

    /**
     * This returns the stored array itself, so a caller that writes into it changes the filter for
     * every later use.
     */
    public final String[] getAllowedTypes() {
        return this.allowedTypes;
    }
}
