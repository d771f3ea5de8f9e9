package com.norlazo.mobiletranslator.deeplapi.usecase

import account.ServiceLevel
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import app.jalletor.ApiData
import config.ApiEnvironment
import app.jalletor.writeUrlSelector
import com.norlazo.mobiletranslator.deeplapi.service.ServiceFactory
import api.settings.ApiSettings
import kotlin.reflect.KProperty1

/**
 * Maps account data to the settings used for API requests.
 */
object ServiceMapper : ServiceFactory {
    /**
     * Returns null when the feature set has no write details or no known service level.
     */
    override fun createResultBuilder(userFeatureSet: UserFeatureSet): ApiData.FeatureConfig? {
        val feature = userFeatureSet.write ?: return null
        return ApiData.FeatureConfig(
            service = ServiceLevel.fromValue(feature.service.value) ?: return null,
            characterLimit = feature.max_characters_per_request,
            url = ApiEnvironment.PRO.url
        )
    }

    /**
     * ApiSettings picks the write URL for the given service level.
     */
    override fun createHandler(serviceLevel: ServiceLevel): KProperty1<ApiSettings, String?> {
        return ApiSettings.writeUrlSelector(serviceLevel)
    }
}
