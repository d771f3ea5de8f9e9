/*
 * Holds one shared ML Kit Text whose string is empty and whose block list is empty, and getEmpty
 * returns that same instance on every call.
 */
package com.norlazo.mobiletranslator.ocr.model;

import com.google.mlkit.vision.text.Text;

public abstract class OcrDefaults {
    private static final Text empty = new Text("", java.util.Collections.emptyList());

    public static final Text getEmpty() {
        return empty;
    }
}
