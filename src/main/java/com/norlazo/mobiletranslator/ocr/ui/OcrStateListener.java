package com.norlazo.mobiletranslator.ocr.ui;

import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface OcrStateListener {
    /**
     * Both the previous and the new content are passed, so listeners can compare them without
     * keeping their own copy.
     */
    void onStateChanged(Function1 view, Function0 old, Function0 newContent);
}
