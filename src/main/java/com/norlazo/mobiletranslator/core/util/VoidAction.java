/*
 * A callback with no arguments and no result, run through invoke.
 */
package com.norlazo.mobiletranslator.core.util;

public interface VoidAction {
    void invoke();
}
