package com.norlazo.mobiletranslator.core.util;

import java.util.Map;

/**
 * Runs inside the caller's P_2 scope. The response metadata map is untyped.
 */
public interface ApiCall {
    Object execute(kotlinx.coroutines.P_2 scope);

    Map getResponseMetadata();

    ApiCall clone();
}
