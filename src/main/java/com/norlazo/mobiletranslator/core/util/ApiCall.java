/*
 * Describes a call that yields R, exposes its response metadata as string pairs, and can be
 * cloned.
 */
package com.norlazo.mobiletranslator.core.util;

import java.util.Map;

/**
 * Runs inside the caller's CoroutineScope.
 */
public interface ApiCall<R> {
    R execute(kotlinx.coroutines.CoroutineScope scope);

    Map<String, String> getResponseMetadata();

    ApiCall<R> clone();
}
