package com.norlazo.mobiletranslator.deeplapi.usecase

import account.ServiceLevel
import account.UserFeatureSet
import app.jalletor.ApiData
import apimodel.toServiceLevel
import app.jalletor.writeUrlSelector
import com.norlazo.mobiletranslator.deeplapi.service.ServiceFactory
import api.settings.ApiSettings
import kotlin.reflect.KProperty1

/**
 * Maps account data to the settings used for API requests.
 */
object ServiceMapper : ServiceFactory {
    /**
     * Returns null when the feature set has no feature. The URL comes from the feature's service
     * level rather than being stored separately.
     */
    override fun UserFeatureSet.createResultBuilder(): ApiData.FeatureConfig? {
        val feature = this.feature ?: return null
        return ApiData.FeatureConfig(
            service = feature.service,
            characterLimit = feature.characterLimit,
            url = feature.service.toServiceLevel().url
        )
    }

    /**
     * ApiSettings picks the write URL for the given service level.
     */
    override fun createHandler(serviceLevel: ServiceLevel): KProperty1<ApiSettings, String?> {
        return ApiSettings.writeUrlSelector(serviceLevel)
    }
}
