package com.norlazo.mobiletranslator.deeplapi.service;

import account.ServiceLevel2;
import account.UserFeatureSet;
import app.jalletor.ApiData;

/**
 * Builds a feature config from a user feature set, and a handler for a service level.
 */
public interface ServiceFactory {
    ApiData.FeatureConfig createResultBuilder(UserFeatureSet userFeatureSet);

    kotlin.jvm.functions.Function1 createHandler(ServiceLevel2 serviceLevel2);
}
