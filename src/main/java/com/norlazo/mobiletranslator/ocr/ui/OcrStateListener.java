/*
 * A generic callback that receives a function from DocumentContent to E plus two zero-argument
 * suppliers of E, named old and newContent.
 */
package com.norlazo.mobiletranslator.ocr.ui;

import com.norlazo.mobiletranslator.ocr.model.DocumentContent;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.functions.Function1;

public interface OcrStateListener<E> {
    void onStateChanged(Function1<DocumentContent, E> view, Function0<E> old, Function0<E> newContent);
}
