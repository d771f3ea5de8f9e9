package com.norlazo.mobiletranslator.deeplapi.util;

/**
 * Declares no constructors, so it always carries no message and no cause.
 */
public final class ApiException extends Exception {
}
