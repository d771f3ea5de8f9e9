/*
 * A single-method contract whose start() takes no arguments and returns nothing, leaving what it
 * triggers to implementations.
 */
package com.norlazo.mobiletranslator.ocr.ui;

public interface OcrLauncher {
    void start();
}
