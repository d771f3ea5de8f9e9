/*
 * A single-method sink that takes a message and the Exception to record.
 */
package com.norlazo.mobiletranslator.core.util;

public interface ErrorLogger {
    void logError(String message, Exception throwable);
}
