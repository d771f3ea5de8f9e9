package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import kotlinx.coroutines.channels.j_2

class ConsentSettingsFeatureImpl(
    override val translationHistoryStatusService: TranslationHistoryStore,
    private val navigationChannel: j_2<Any>
) : ConsentSettingsFeature {
    /**
     * events returns the very channel passed at construction, so the caller and the feature share
     * one instance.
     */
    override val events: j_2<Any>
        get() = navigationChannel

    interface Factory {
        fun create(
            navigationChannel: j_2<Any>
        ): ConsentSettingsFeatureImpl
    }
}
