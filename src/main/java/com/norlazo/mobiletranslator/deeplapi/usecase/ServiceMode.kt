/*
 * Turns a user's feature set into a service configuration and picks the settings property holding
 * the translation URL for a service level. Each subclass only supplies how the level is read;
 * createResultBuilder needs both a level and translator details, and createHandler ignores the
 * subclass.
 */
package com.norlazo.mobiletranslator.deeplapi.usecase

import account.ServiceLevel
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.deeplapi.service.ServiceFactory
import app.features.ServiceLevels.resolveServiceLevel
import app.jalletor.ApiData
import config.ApiEnvironment
import app.jalletor.translationUrlSelector
import api.settings.ApiSettings
import kotlin.reflect.KProperty1

sealed class ServiceMode(
    private val levelSelector: (UserFeatureSet) -> ServiceLevel?
) : ServiceFactory {

    data object Conversation : ServiceMode({ user ->
        resolveServiceLevel(user)
    })

    /**
     * Null when translator or its service is missing.
     */
    data object Translator : ServiceMode({ user ->
        user.translator?.service?.let { ServiceLevel.fromValue(it.value) }
    })

    override fun createResultBuilder(userFeatureSet: UserFeatureSet): ApiData.FeatureConfig? {
        // Without a level or translator details there is no feature config at all.
        val serviceLevel = levelSelector(userFeatureSet) ?: return null
        val details = userFeatureSet.translator ?: return null
        // The URL is the PRO environment's whatever level was chosen.
        return ApiData.FeatureConfig(
            service = serviceLevel,
            characterLimit = details.max_characters_per_request,
            url = ApiEnvironment.PRO.url
        )
    }

    override fun createHandler(serviceLevel: ServiceLevel): KProperty1<ApiSettings, String?> {
        return ApiSettings.translationUrlSelector(
            serviceLevel = serviceLevel
        )
    }
}
