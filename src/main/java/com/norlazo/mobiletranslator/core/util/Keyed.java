/*
 * Exposes a raw, untyped Set of keys through getKeys.
 */
package com.norlazo.mobiletranslator.core.util;

import java.util.Set;

public interface Keyed {
    Set getKeys();
}
