package com.norlazo.mobiletranslator.deeplapi.usecase

import account.ServiceLevel
import account.UserFeatureSet
import com.norlazo.mobiletranslator.deeplapi.service.ServiceFactory
import features.resolveServiceLevel
import app.jalletor.ApiData
import model.mapServiceLevel
import app.jalletor.translationUrlSelector
import api.settings.ApiSettings
import kotlin.reflect.KProperty1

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
            service = serviceLevel,
            characterLimit = details.characterLimit,
            url = mapServiceLevel(serviceLevel).requestParams
        )
    }

    /**
     * The handler depends only on the service level, not on the mode.
     */
    override fun createHandler(serviceLevel: ServiceLevel): KProperty1<ApiSettings, String?> {
        return ApiSettings.translationUrlSelector(
            serviceLevel = serviceLevel
        )
    }
}
