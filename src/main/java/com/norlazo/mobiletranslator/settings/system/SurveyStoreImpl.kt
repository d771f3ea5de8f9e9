/*
 * Backs `SurveyStore` with an injected flow service and settings provider. The experiment is
 * supplied at creation time instead of being injected.
 */
package com.norlazo.mobiletranslator.settings.system

import appsettings.SettingsProvider
import com.norlazo.mobiletranslator.settings.service.SettingsFlowService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject

class SurveyStoreImpl @AssistedInject constructor(
    override val surveySystemService: SettingsFlowService,
    override val settingsProvider: SettingsProvider,
    @Assisted override val experiment: String,
) : SurveyStore {

    /**
     * Dagger generates this factory. Callers use `create` to get a separate store for each
     * experiment.
     */
    @AssistedFactory
    interface SurveyStoreAssistedFactory {
        fun create(experiment: String): SurveyStoreImpl
    }
}
