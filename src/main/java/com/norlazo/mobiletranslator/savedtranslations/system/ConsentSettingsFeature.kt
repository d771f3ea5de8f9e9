/*
 * Holds the consent-settings screen state as a reducer over events. The only state is a nullable
 * history flag: it is null until the first value arrives from
 * translationHistoryStatusService.observeHistory, which subscriptions turns into
 * UpdateIsHistoryEnabled events. OpenConsentSettings leaves the state unchanged and only emits a
 * navigation side effect built by dispatchAction. Implementers supply the history store and the
 * events channel that EventSource requires.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.mobiletranslator.common.model.MoveToDestination
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStore
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface ConsentSettingsFeature :
    FeatureSystem<ConsentSettingsFeature.ConsentSettingsState, ConsentSettingsFeature.ConsentSettingsEvent>,
    EventSource {

    val translationHistoryStatusService: TranslationHistoryStore

    sealed interface ConsentSettingsEvent {
        data object OpenConsentSettings : ConsentSettingsEvent
        data class UpdateIsHistoryEnabled(val isHistoryEnabled: Boolean) : ConsentSettingsEvent
    }

    data class ConsentSettingsState(
        val isHistoryEnabled: Boolean?,
    )

    /**
     * Starting with null lets the screen tell a value that is not yet known apart from an observed
     * false; the first observeHistory value replaces it.
     */
    override fun initialState() = ConsentSettingsState(isHistoryEnabled = null)

    override fun ConsentSettingsState.reduce(
        event: ConsentSettingsEvent
    ): StateWithSideEffect<ConsentSettingsState> = when (event) {
        /**
         * Returns this same state unchanged; the only effect is the MoveToDestination action,
         * built with TextState::edited and null.
         */
        ConsentSettingsEvent.OpenConsentSettings -> {
            stateWithSideEffect(
                this,
                dispatchAction(MoveToDestination(TextState::edited, null))
            )
        }

        is ConsentSettingsEvent.UpdateIsHistoryEnabled -> {
            // Each emitted value overwrites the flag, so a repeated value just yields an equal
            // state.
            stateOf(
                this.copy(isHistoryEnabled = event.isHistoryEnabled)
            )
        }
    }

    /**
     * The set holds this one flow whatever the current state is, and each Boolean it emits becomes
     * an UpdateIsHistoryEnabled event.
     */
    override fun ConsentSettingsState.subscriptions(): Set<EffectFlow> =
        setOf(
            flowWith(translationHistoryStatusService::observeHistory) { isHistoryEnabled: Boolean ->
                ConsentSettingsEvent.UpdateIsHistoryEnabled(
                    isHistoryEnabled = isHistoryEnabled
                )
            },
        )
}
