/*
 * Runs as a login step that copies the user's feature set from UserFeatureService into the
 * UserFeatureSettings store, and checks the stored set later. execute and checkAndUpdate write
 * current_user_features only on a successful result and leave stored data unchanged on error;
 * executeOnLogout also fills in anonymous features.
 */
package com.norlazo.mobiletranslator.userfeature.usecase

import app.features.ServiceLevels
import auth.LoginAction
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.logFlowErrors
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureService
import kotlinx.coroutines.flow.first
import login.AuthResult as LoginResult
import userfeatures.UserFeatureSettings

class UserFeatureSyncUseCase(
    private val userFeaturesSettingsProvider: DataStoreProvider<UserFeatureSettings>,
    private val userFeatureService: UserFeatureService,
) : LoginAction {

    /**
     * Only the first emitted value is awaited, so later emissions from the flow are not used here.
     */
    override suspend fun execute(): LoginResult =
        when (val result = userFeatureService.observeUserFeatures().logFlowErrors().first()) {
            is Result.Error -> LoginResult.Error

            is Result.Success -> {
                userFeaturesSettingsProvider.updateData { it.copy(current_user_features = result.value.featureSet) }
                LoginResult.Success
            }
        }

    override suspend fun executeOnLogout() {
        checkAndUpdate()
        // An existing anonymous set is kept; the default is written only when the field is null.
        userFeaturesSettingsProvider.updateData {
            it.copy(anonymous_user_features = it.anonymous_user_features ?: ServiceLevels.defaultFeatureSet)
        }
    }

    // The argument is not used; the result only depends on the stored features.
    override suspend fun verify(loggedIn: Boolean): Boolean {
        val features = userFeaturesSettingsProvider.readFirst().current_user_features
        // True only when the stored set and both its translator and write service entries are
        // non-null.
        return features.isNotNull() && features?.translator?.service.isNotNull() &&
            features?.write?.service.isNotNull()
    }

    private suspend fun checkAndUpdate() {
        val userFeatures = userFeatureService.getUserFeatures(emptyMap())
        if (userFeatures is Result.Success) {
            userFeaturesSettingsProvider.updateData { it.copy(current_user_features = userFeatures.value.featureSet) }
        }
    }
}
