/*
 * Builds an ApiData.FeatureConfig from a UserFeatureSet and, from a ServiceLevel2, a property
 * reference that selects a String field of ApiSettings.
 */
package com.norlazo.mobiletranslator.deeplapi.service;

import account.ServiceLevel2;
import api.settings.ApiSettings;
import app.jalletor.ApiData;
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet;

public interface ServiceFactory {
    ApiData.FeatureConfig createResultBuilder(UserFeatureSet userFeatureSet);

    kotlin.reflect.KProperty1<ApiSettings, String> createHandler(ServiceLevel2 serviceLevel2);
}
