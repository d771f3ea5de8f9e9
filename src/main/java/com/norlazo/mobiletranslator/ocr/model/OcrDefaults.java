package com.norlazo.mobiletranslator.ocr.model;

public abstract class OcrDefaults {
    /**
     * One shared instance, so every call to getEmpty returns the same object.
     */
    private static final H5.a_2 empty = new H5.a_2("", kotlin.collections.s_2.m());

    public static final H5.a_2 getEmpty() {
        return empty;
    }
}
