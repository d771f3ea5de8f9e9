/*
 * A two-member contract: startSession takes a key and a one-argument content function and returns
 * a zero-argument function, and getSnackbarHost returns an ImageCapture.
 */
package com.norlazo.mobiletranslator.ocr.ui;

import androidx.camera.core.ImageCapture;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface OcrController {
    Function0 startSession(Object key, Function1 content);

    ImageCapture getSnackbarHost();
}
