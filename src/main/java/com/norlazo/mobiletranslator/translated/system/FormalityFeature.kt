/*
 * Keeps the formality options shown for the translator's output in step with the TranslatorStore.
 * The initial state is read straight from translator.state. After that, observeFormality is
 * subscribed, so each store change arrives as a FormalityChanged event that reduce turns into
 * Supported or Unsupported. A user's FormalitySelected leaves the state as it is: it passes the
 * chosen formality to translator.saveLanguage and records a statistics event, so the shown value
 * changes only when the store reports back through the subscription.
 */
package com.norlazo.mobiletranslator.translated.system

import analytics.mapper.TranslatorActionEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.oneshot.ofData
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import app.translate.model.Formality
import app.translate.model.TargetLanguage

interface FormalityFeature :
    FeatureSystem<FormalityFeature.FormalityState, FormalityFeature.FormalityEvent>,
    StatisticsProvider {
    /**
     * Unsupported means the store reported no formality; Supported always carries a non-null
     * current choice.
     */
    sealed interface FormalityState {
        data object Unsupported : FormalityState
        data class Supported(
            val formality: Formality,
            val availableFormalities: List<Formality>,
            val outputLanguage: TargetLanguage,
        ) : FormalityState
    }

    sealed interface FormalityEvent {
        data class FormalityChanged(
            val formality: Formality?,
            val availableFormalities: List<Formality>,
            val outputLanguage: TargetLanguage,
        ) : FormalityEvent

        sealed interface FormalityUserEvent : FormalityEvent {
            data class FormalitySelected(val formality: Formality) : FormalityUserEvent
        }
    }

    val translator: TranslatorStore

    /**
     * A null formality collapses to Unsupported whatever the list and language hold; for example
     * (null, [a, b], lang) gives Unsupported, while (a, [a, b], lang) gives Supported(a, [a, b],
     * lang).
     */
    fun createState(
        formality: Formality?,
        availableFormalities: List<Formality>,
        outputLanguage: TargetLanguage,
    ): FormalityState = formality?.let {
        FormalityState.Supported(
            formality = it,
            availableFormalities = availableFormalities,
            outputLanguage = outputLanguage
        )
    } ?: FormalityState.Unsupported

    /**
     * Reads the store synchronously, mapping history to availableFormalities and style to
     * outputLanguage, the same mapping observeFormality uses for later updates.
     */
    override fun initialState(): FormalityState =
        translator.state.run {
            createState(
                formality,
                history,
                style
            )
        }

    override fun FormalityState.subscriptions(): Set<EffectFlow> =
        setOf(deferredSubscription(translator::observeFormality))

    /**
     * In Unsupported, user selections are ignored and the state is returned unchanged. In
     * Supported, a selection keeps the state and emits two side effects: the save and the
     * FormalityDropdownClicked tracking event.
     */
    override fun FormalityState.reduce(
        event: FormalityEvent,
    ): StateWithSideEffect<FormalityState> = when (this) {
        FormalityState.Unsupported -> when (event) {
            is FormalityEvent.FormalityChanged -> stateOf(
                createState(
                    event.formality,
                    event.availableFormalities,
                    event.outputLanguage
                )
            )

            is FormalityEvent.FormalityUserEvent -> stateOf(this)
        }

        is FormalityState.Supported -> when (event) {
            is FormalityEvent.FormalityChanged -> stateOf(
                event.formality?.let {
                    // Replaces all three fields of Supported from the event; a null formality in
                    // the event drops the state back to Unsupported.
                    copy(
                        formality = it,
                        availableFormalities = event.availableFormalities,
                        outputLanguage = event.outputLanguage,
                    )
                } ?: FormalityState.Unsupported
            )

            is FormalityEvent.FormalityUserEvent.FormalitySelected -> stateWithSideEffect(
                this,
                ofData(event.formality, translator::saveLanguage),
            ).withSideEffect(
                trackStatisticsEvent(TranslatorActionEvent.FormalityDropdownClicked(event.formality)),
            )
        }
    }
}
