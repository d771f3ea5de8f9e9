package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.FlowCreators
import com.norlazo.flowfeedback.model.Requests
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.state
import com.norlazo.flowfeedback.model.withEffect
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.oneshot.OneShotFactory
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystem.Event.OnUserFeaturesChanged
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystem.Event.UpdateTranslationHistoryStatus
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import account.UserFeatureSet
import kotlinx.coroutines.runBlocking

interface SavedTranslationsSystem :
    FeatureSystem<SavedTranslationsSystem.State, SavedTranslationsSystem.Event> {
    val translationHistoryService: TranslationHistoryStore
    val userFeatureSetProvider: FeatureConsentRepository

    /**
     * isEnabled follows the stored history status; historyDurationInDays stays null until a user
     * feature set arrives, or when that set has no retention.
     */
    data class State(
        val isEnabled: Boolean,
        val historyDurationInDays: Long? = null,
    )

    sealed interface Event {
        data class OnUserFeaturesChanged(
            val userFeatureSet: UserFeatureSet,
        ) : Event

        /**
         * Handling this event never changes State directly: isEnabled changes only once the
         * store's status flow emits an UpdateTranslationHistoryStatus.
         */
        data class UpdateConsent(val isConsentGiven: Boolean) : Event

        data class UpdateTranslationHistoryStatus(val translationHistoryStatus: TranslationHistoryStatus) :
            Event
    }

    // Blocks until the stored history status has been read.
    override fun getInitialState(): State {
        return State(isEnabled = runBlocking { translationHistoryService.loadHistory().isEnabled() })
    }

    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> {
        // UpdateConsent keeps the current state and only runs a one-shot that writes the consent
        // value to the store.
        return when (event) {
            is Event.OnUserFeaturesChanged -> {
                // Null when the feature set has no translationHistory or no retention, so a later
                // set without them clears a previously shown duration.
                val duration = event.userFeatureSet.translationHistory?.retention?.toDays()
                // isEnabled is left as is; only the duration comes from the feature set.
                copy(historyDurationInDays = duration).state()
            }

            is Event.UpdateTranslationHistoryStatus -> copy(isEnabled = event.translationHistoryStatus.isEnabled()).state()

            is Event.UpdateConsent -> this.withEffect(
                OneShotFactory.ofData(
                    data = event.isConsentGiven,
                    oneShot = translationHistoryService::setTranslationHistoryEnabled,
                )
            )
        }
    }

    override fun State.observeSources(): Set<EffectFlow> {
        // Both sources feed back into reduce: feature set changes as OnUserFeaturesChanged, stored
        // status changes as UpdateTranslationHistoryStatus.
        return setOf(
            Requests.ofSubscriptionMapped(
                request = userFeatureSetProvider::userFeatureSet,
                mapper = ::OnUserFeaturesChanged,
                logErrorsPolicy = LogErrorsPolicy()
            ),
            FlowCreators.subscriptionWithMapper(
                flow = translationHistoryService::translationHistoryStatus,
                mapping = ::UpdateTranslationHistoryStatus,
            ),
        )
    }
}
