package com.norlazo.mobiletranslator.deeplapi.usecase

import account.ServiceLevel
import account.UserFeatureSet
import com.norlazo.mobiletranslator.deeplapi.service.ServiceFactory
import features.resolveServiceLevel
import handler.ServiceHandler
import app.jalletor.ApiData
import model.mapServiceLevel
import model.translationUrlSelector
import api.settings.ApiSettings

/**
 * Modes differ only in how they pick a service level from the user's feature set.
 */
sealed class ServiceMode(
    private val levelSelector: (UserFeatureSet) -> ServiceLevel?
) : ServiceFactory {

    data object Conversation : ServiceMode({ user ->
        resolveServiceLevel(user)
    })

    data object Translator : ServiceMode({ user ->
        user.requestDetails?.serviceLevel
    })

    override fun UserFeatureSet.createResultBuilder(): ApiData.FeatureConfig? {
        // Without a level or request details there is no feature config at all.
        val serviceLevel = levelSelector(this) ?: return null
        val details = requestDetails ?: return null
        return ApiData.FeatureConfig(
            serviceLevel = serviceLevel,
            characterLimit = details.characterLimit,
            requestParamMapper = mapServiceLevel(serviceLevel).requestParams
        )
    }

    /**
     * The handler depends only on the service level, not on the mode.
     */
    override fun createHandler(serviceLevel: ServiceLevel): ServiceHandler {
        return translationUrlSelector(
            apiUrl = ApiSettings,
            serviceLevel = serviceLevel
        )
    }
}
