/*
 * Groups a feedback loop for consent state. State keeps a map from consent entries to flags, and
 * its effects request ObserveConsents in every state. The handler maps what
 * FeatureConsentRepository.observeAllConsentsWithFeedback yields into ConsentsChanged events, and
 * reduce replaces the whole map with each one. getState hands out the empty starting state.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.flowfeedback.util.FeedbackEffects
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import app.consent.dao.ConsentEntry

object SystemSettingsReducer {
    class ConsentsEffectHandler(
        private val userFeatureSetProvider: FeatureConsentRepository
    ) : FeedbackEffects<ConsentsRequest> {
        override fun handle(request: ConsentsRequest): RecoverableFlow<Any?> =
            when (request) {
                is ConsentsRequest.ObserveConsents -> userFeatureSetProvider.observeAllConsentsWithFeedback {
                    ConsentsEvent.ConsentsChanged(it)
                }
            }
    }

    sealed class ConsentsRequest : Equatable {
        data object ObserveConsents : ConsentsRequest()
    }

    sealed class ConsentsEvent {
        data class ConsentsChanged(
            val consents: Map<ConsentEntry, Boolean>
        ) : ConsentsEvent()
    }

    data class State(
        private val consents: Map<ConsentEntry, Boolean>,
        val action: SystemSettingsAction
    ) :
        FlowFeedbackState<ConsentsEvent> {
        /**
         * Entries missing from the map count as disabled, which includes every entry before the
         * first ConsentsChanged arrives.
         */
        fun isFeatureEnabled(feature: ConsentEntry): Boolean =
            consents.getOrDefault(feature, defaultValue = false)

        /**
         * The request does not depend on state, so observation stays requested in every state,
         * unlike LicensesState, which stops asking once it holds data.
         */
        override fun effects(): Set<Equatable?> =
            setOf(element = ConsentsRequest.ObserveConsents)

        /**
         * The map is replaced, not merged, so an entry absent from the new map falls back to false
         * in isFeatureEnabled.
         */
        override fun reduce(event: ConsentsEvent): State = when (event) {
            is ConsentsEvent.ConsentsChanged -> copy(consents = event.consents)
        }

        sealed class SystemSettingsAction {
            object NoAction : SystemSettingsAction()
        }
    }

    private val initialState = State(
        consents = emptyMap(),
        action = State.SystemSettingsAction.NoAction
    )

    /**
     * Returns the same immutable instance on every call; changes come only as new copies from
     * reduce.
     */
    fun getState() = initialState
}
