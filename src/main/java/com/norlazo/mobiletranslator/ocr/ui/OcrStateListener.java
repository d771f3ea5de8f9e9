package com.norlazo.mobiletranslator.ocr.ui;

public interface OcrStateListener {
    /**
     * Both the previous and the new content are passed, so listeners can compare them without
     * keeping their own copy.
     */
    void onStateChanged(B7.l_2 view, B7.a_2 old, B7.a_2 newContent);
}
