/*
 * Tracks whether translation preferences are active and turns open and close requests into
 * navigation and statistics side effects. The flag is seeded by blocking on the first value of
 * glossaryOrFormalityUseCase.observeTranslatorPreferencesActive. A non-cancellable subscription to
 * the same flow then keeps it current by feeding TranslatorPreferencesActiveChanged back into
 * reduce. Opening dispatches a ShowBottomSheetEvent for TranslationPreferencesBottomSheet and a
 * statistics event, and closing dispatches GoBack. An implementer only has to supply the use case,
 * because the initial state, reduction and subscriptions are default methods here.
 */
package com.norlazo.mobiletranslator.translated.system

import analytics.mapper.TranslatorActionEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.nonCancellable
import com.norlazo.flowfeedback.model.ofSubscriptionMapped
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.util.LogErrorsPolicy
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.translated.system.TranslationPreferencesStore.TranslationPreferencesEvent.TranslatorPreferencesActiveChanged
import com.norlazo.mobiletranslator.translated.ui.TranslationPreferencesBottomSheet
import com.norlazo.mobiletranslator.translated.usecase.GlossaryOrFormalityUseCase
import com.norlazo.mobiletranslator.uicomponents.model.GoBack
import com.norlazo.mobiletranslator.uicomponents.model.ShowBottomSheetEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking

interface TranslationPreferencesStore :
    FeatureSystem<TranslationPreferencesStore.State, TranslationPreferencesStore.TranslationPreferencesEvent>,
    StatisticsProvider,
    EventSource {
    /**
     * The one source of the preference flag, read by both initialState and subscriptions, so the
     * two always observe the same flow.
     */
    val glossaryOrFormalityUseCase: GlossaryOrFormalityUseCase

    data class State(
        val areTranslationPreferencesActive: Boolean,
    )

    sealed interface TranslationPreferencesEvent {
        data class TranslatorPreferencesActiveChanged(
            val areTranslationPreferencesActive: Boolean,
        ) : TranslationPreferencesEvent

        /**
         * componentIdentifier is handed unchanged to the bottom sheet it opens.
         */
        data class OpenTranslationPreferences(val componentIdentifier: ParcelableFeedback) : TranslationPreferencesEvent

        data object CloseTranslationPreferences : TranslationPreferencesEvent
    }

    override fun initialState(): State {
        return State(
            runBlocking {
                glossaryOrFormalityUseCase.observeTranslatorPreferencesActive().first()
            },
        )
    }

    override fun State.reduce(
        event: TranslationPreferencesEvent,
    ): StateWithSideEffect<State> {
        return when (event) {
            is TranslationPreferencesEvent.OpenTranslationPreferences -> {
                // The state is unchanged. Two side effects are joined: showing the
                // preferences bottom sheet and tracking that it opened.
                stateWithSideEffect(
                    this,
                    dispatchAction(
                        ShowBottomSheetEvent(
                            TranslationPreferencesBottomSheet(componentIdentifier = event.componentIdentifier),
                        ),
                    ),
                ).withSideEffect(trackStatisticsEvent(TranslatorActionEvent.PreferencesButtonClicked))
            }

            is TranslationPreferencesEvent.CloseTranslationPreferences -> {
                // Keeps the state as it is and only dispatches GoBack.
                stateWithSideEffect(this, dispatchAction(GoBack()))
            }
            is TranslatorPreferencesActiveChanged -> {
                // Carries no side effect; only the flag changes, for example from false to true
                // when the use case reports that preferences are active.
                stateOf(
                    copy(areTranslationPreferencesActive = event.areTranslationPreferencesActive)
                )
            }
        }
    }

    /**
     * The set does not depend on the receiver State, so it is the same for every state. Each
     * Boolean the flow emits is wrapped by the TranslatorPreferencesActiveChanged constructor
     * reference and reduced like any other event.
     */
    override fun State.subscriptions() = setOf(
        nonCancellable(
            ofSubscriptionMapped(
                glossaryOrFormalityUseCase::observeTranslatorPreferencesActive,
                ::TranslatorPreferencesActiveChanged,
                LogErrorsPolicy(),
            )
        )
    )
}
