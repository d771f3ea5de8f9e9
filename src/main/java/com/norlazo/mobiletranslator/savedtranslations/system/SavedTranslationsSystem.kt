/*
 * Keeps the on/off flag for translation history and the retention period in days, and feeds
 * changes in both back through the reducer. Initial state reads the stored history status
 * synchronously. Two subscriptions turn feature-consent updates and history status changes into
 * events. The reducer folds those events into copies of State. A consent update is different: it
 * leaves state unchanged and emits a side effect that passes the flag to setAutoSave.
 * Implementations supply only the two dependencies.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystem.Event.OnUserFeaturesChanged
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsSystem.Event.UpdateTranslationHistoryStatus
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import java.time.Duration
import kotlinx.coroutines.runBlocking

interface SavedTranslationsSystem :
    FeatureSystem<SavedTranslationsSystem.State, SavedTranslationsSystem.Event> {
    val translationHistoryService: TranslationHistoryStore
    val userFeatureSetProvider: FeatureConsentRepository

    /**
     * historyDurationInDays stays null until the first OnUserFeaturesChanged event arrives.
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
         * Only this event produces a side effect; the other two replace fields of State.
         */
        data class UpdateConsent(val isConsentGiven: Boolean) : Event

        data class UpdateTranslationHistoryStatus(val translationHistoryStatus: TranslationHistoryStatus) :
            Event
    }

    // Blocks until the stored history status has been read.
    override fun initialState(): State {
        return State(isEnabled = runBlocking { translationHistoryService.loadHistory().isEnabled() })
    }

    override fun State.reduce(
        event: Event,
    ): StateWithSideEffect<State> {
        return when (event) {
            is Event.OnUserFeaturesChanged -> {
                // A null translation_history or a null duration field yields null, and that null
                // overwrites any earlier value. Whole days are truncated, so 172800 seconds gives
                // 2 and 100000 seconds gives 1.
                val duration = event.userFeatureSet.translation_history?.history_entry_duration_sec?.let { Duration.ofSeconds(it.toLong()).toDays() }
                copy(historyDurationInDays = duration).toOnlyState()
            }

            is Event.UpdateTranslationHistoryStatus -> copy(isEnabled = event.translationHistoryStatus.isEnabled()).toOnlyState()

            is Event.UpdateConsent -> this.toStateAndEvent(
                ofData(
                    data = event.isConsentGiven,
                    block = translationHistoryService::setAutoSave,
                )
            )
        }
    }

    /**
     * Consent-flow errors are handled by LogErrorsPolicy. The mapHistory flow gets no recover
     * argument here.
     */
    override fun State.subscriptions(): Set<EffectFlow> {
        return setOf(
            ofSubscriptionMapped(
                handler = userFeatureSetProvider::consentFlow,
                mapper = ::OnUserFeaturesChanged,
                recover = LogErrorsPolicy()
            ),
            flowWith(
                translationHistoryService::mapHistory,
                ::UpdateTranslationHistoryStatus,
            ),
        )
    }
}
