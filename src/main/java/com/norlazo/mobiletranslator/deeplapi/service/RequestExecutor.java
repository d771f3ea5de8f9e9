/*
 * Takes an ApiData and returns an untyped Object result from call.
 */
package com.norlazo.mobiletranslator.deeplapi.service;

import app.jalletor.ApiData;

public interface RequestExecutor {
    Object call(ApiData apiData);
}
