/*
 * Builds UserFeatureSyncUseCase instances for the dependency-injection graph through Dagger's
 * Factory interface. It holds Providers, so each get() resolves the settings store and the feature
 * service at call time and passes them to createUseCase, which calls the constructor; create
 * builds the factory itself from static Java code.
 */
package com.norlazo.mobiletranslator.userfeature.usecase

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureService
import dagger.internal.Factory
import javax.inject.Provider
import userfeatures.UserFeatureSettings

class UserFeatureSyncFactory(
    private val userFeaturesSettingsProvider: Provider<DataStoreProvider<UserFeatureSettings>>,
    private val userFeatureService: Provider<UserFeatureService>,
) : Factory<UserFeatureSyncUseCase> {

    companion object {
        @JvmStatic
        fun create(
            userFeaturesSettingsProvider: Provider<DataStoreProvider<UserFeatureSettings>>,
            userFeatureService: Provider<UserFeatureService>,
        ): UserFeatureSyncFactory {
            return UserFeatureSyncFactory(userFeaturesSettingsProvider, userFeatureService)
        }

        fun createUseCase(
            userFeaturesSettingsProvider: DataStoreProvider<UserFeatureSettings>,
            userFeatureService: UserFeatureService,
        ): UserFeatureSyncUseCase {
            return UserFeatureSyncUseCase(userFeaturesSettingsProvider, userFeatureService)
        }
    }

    /**
     * Each call returns a new use case built from whatever the two Providers return at that
     * moment.
     */
    override fun get(): UserFeatureSyncUseCase {
        return createUseCase(
            userFeaturesSettingsProvider.get(),
            userFeatureService.get(),
        )
    }
}
