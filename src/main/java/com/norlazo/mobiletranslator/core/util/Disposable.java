/*
 * A single-method contract for releasing whatever an implementer holds, through dispose.
 */
package com.norlazo.mobiletranslator.core.util;

public interface Disposable {
    void dispose();
}
