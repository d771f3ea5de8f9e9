package com.norlazo.mobiletranslator.ocr.ui;

import y.w0_2;

public interface OcrController {
    /**
     * The session is tied to the given key, and the returned value is what the caller keeps for
     * it.
     */
    B7.a_2 startSession(Object key, B7.l_2 content);

    w0_2 getSnackbarHost();
}
