package com.norlazo.mobiletranslator.service;

/**
 * Exception thrown deliberately to test crash reporting.
 */
final class SentryTestException extends Exception {
    public SentryTestException() {
        // The fixed message lets deliberate test crashes be told apart in reports.
        super("Example Sentry Crash");
    }
}
