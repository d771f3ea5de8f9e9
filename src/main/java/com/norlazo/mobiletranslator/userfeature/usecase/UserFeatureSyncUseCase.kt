package com.norlazo.mobiletranslator.userfeature.usecase

import app.features.ServiceLevels
import auth.LoginAction
import com.norlazo.mobiletranslator.auth.LoginResult
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.handleErrors
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureService
import kotlinx.coroutines.flow.first
import userfeatures.UserFeatureSettings

class UserFeatureSyncUseCase(
    private val userFeaturesSettingsProvider: DataStoreProvider<UserFeatureSettings>,
    private val userFeatureService: UserFeatureService,
) : LoginAction {

    /**
     * Only the first emission is read, after errors are mapped into Result; an error returns
     * LoginResult.Error and leaves stored features untouched.
     */
    override suspend fun syncFeatures(): LoginResult =
        when (val result = userFeatureService.observeUserFeatures().handleErrors().first()) {
            is Result.Error -> LoginResult.Error

            is Result.Success -> {
                userFeaturesSettingsProvider.updateData { it.copy(anonymousUserFeatures = result.value.featureSet) }
                LoginResult.Success
            }
        }

    override suspend fun refreshFeatures() {
        checkAndUpdate()
        // Runs even if the fetch above failed. The default set is written only when no anonymous
        // set is stored; an existing one is kept.
        userFeaturesSettingsProvider.updateData {
            it.copy(anonymousUserFeatures = it.anonymousUserFeatures ?: ServiceLevels.defaultFeatureSet)
        }
    }

    // The argument is not used; the result only depends on the stored features.
    override suspend fun isFeatureEnabled(backend: Boolean): Boolean {
        // True only when the stored features and both service levels are present.
        val features = userFeaturesSettingsProvider.readFirst().currentUserFeatures
        return features.isNotNull() && features?.subscription?.license?.serviceLevel.isNotNull() &&
            features?.subscription?.license?.fallbackServiceLevel.isNotNull()
    }

    private suspend fun checkAndUpdate() {
        val userFeatures = userFeatureService.getUserFeatures(emptyMap())
        // On failure, the previously stored currentUserFeatures stay as they are.
        if (userFeatures is Result.Success) {
            userFeaturesSettingsProvider.updateData { it.copy(currentUserFeatures = userFeatures.value.featureSet) }
        }
    }
}
