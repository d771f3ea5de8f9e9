/*
 * Turns each observe request into a long-lived stream of settings events. User settings and
 * translation-history status are mapped through their stores' own mapData and mapHistory helpers,
 * with small mapper objects supplying the conversion. The feature-consent flow is instead wrapped
 * in a local Flow and FlowCollector pair that derives the pro flag, then passed through
 * catchFlowErrors. The when covers every subtype of the sealed request class, so adding a request
 * means adding a branch here.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import app.features.ServiceLevels
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.common.provider.UserSettingsStore
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector
import settings.model.SpeechRate

class SystemSettingsHandler(
    private val userSettingsProvider: UserSettingsStore,
    private val translationHistoryStatusService: TranslationHistoryStore,
    private val userFeatureSetProvider: FeatureConsentRepository,
) : FeedbackEffects<SystemSettingsRequest> {

    override fun handle(request: SystemSettingsRequest): RecoverableFlow<Any?> {
        return when (request) {
            is SystemSettingsRequest.ObserveUserSettings ->
                userSettingsProvider.mapData(UserSettingsMapper::toEvent)

            is SystemSettingsRequest.ObserveProUser -> {
                // Unlike the other branches, this flow is built locally, so catchFlowErrors is
                // applied here to get the RecoverableFlow that handle returns.
                MappedSettingsFlow(userFeatureSetProvider.consentFlow).catchFlowErrors()
            }

            is SystemSettingsRequest.ObserveTranslationConsent ->
                translationHistoryStatusService.mapHistory(TranslationHistoryMapper::toEvent)
        }
    }

    /**
     * Extracts only the speech rate from the full UserSettings; reduce then replaces
     * voiceSpeedRate with it on each emission.
     */
    private object UserSettingsMapper {
        fun toEvent(settings: UserSettings) =
            SystemSettingsEvent.SpeechRateChanged(SpeechRate.fromUserSettings(settings))
    }

    // Maps every emitted feature set to a pro-state event.
    private class MappedSettingsFlow(
        private val upstream: Flow<UserFeatureSet>,
    ) : Flow<SystemSettingsEvent> {
        /**
         * Collection is cold: each call to collect subscribes to upstream again through a fresh
         * SettingsCollector, so no state is shared between collectors.
         */
        override suspend fun collect(collector: FlowCollector<SystemSettingsEvent>) =
            upstream.collect(SettingsCollector(collector))
    }

    private class SettingsCollector(
        private val collector: FlowCollector<SystemSettingsEvent>,
    ) : FlowCollector<UserFeatureSet> {
        /**
         * Pro status is recomputed from the whole feature set on every emission, so repeated or
         * unchanged feature sets still produce identical ProStateChanged events.
         */
        override suspend fun emit(value: UserFeatureSet) {
            collector.emit(
                SystemSettingsEvent.ProStateChanged(
                    isPro = ServiceLevels.hasProFeature(value),
                ),
            )
        }
    }

    /**
     * Forwards only isEnabled and drops the rest of the status object.
     */
    private object TranslationHistoryMapper {
        fun toEvent(translationHistoryStatus: TranslationHistoryStatus): SystemSettingsEvent.UpdateTranslationHistoryEnabled =
            SystemSettingsEvent.UpdateTranslationHistoryEnabled(translationHistoryStatus.isEnabled)
    }
}
