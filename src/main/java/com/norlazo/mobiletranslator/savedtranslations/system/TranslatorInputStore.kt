package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.common.model.hasText
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController

/**
 * The [TranslatorInputStore] interface manages the state of the translator input.
 *
 * It tracks whether there is text in the input field and triggers saving the
 * translation in the history. This is triggered by either clearing the input text
 * or closing the keyboard.
 *
 * The store utilizes a [Translator] to observe the input state and a
 * [SavedTranslationsController] to handle the saving of the translation history.
 */
interface TranslatorInputStore :
    FeatureSystem<TranslatorInputStore.State, TranslatorInputStore.Event> {

    /**
     * Represents the state of the translator input.
     * @property hasTranslatorInput Indicates whether the translator input field has text.
     */
    data class State(val hasTranslatorInput: Boolean)

    /**
     * Represents events that can occur in the translator input system.
     */
    sealed interface Event {
        /**
         * Event indicating that the keyboard has been closed.
         */
        data object KeyboardClosed : Event

        /**
         * Event indicating an update to whether there is input in the translator.
         * @property hasTranslatorInput True if there is text in the input, false otherwise.
         */
        data class UpdateHasTranslatorInput(val hasTranslatorInput: Boolean) : Event
    }

    /**
     * Provides access to the [Translator] used for observing input state.
     * @return The [Translator] instance.
     */
    fun getTranslator(): Translator

    /**
     * Provides access to the [SavedTranslationsController] for managing translation history.
     * @return The [SavedTranslationsController] instance.
     */
    fun getTranslationHistoryService(): SavedTranslationsController

    /**
     * Retrieves the initial state of the translator input store.
     * @return The initial [State].
     */
    override fun initialState(): State = State(
        hasTranslatorInput = getTranslator().state.hasText(),
    )

    /**
     * Reduces the current state and an incoming event to produce a new state and potentially a side effect.
     * @param event The incoming [Event] to process.
     * @return The new state together with any side effect.
     */
    override fun State.reduce(
        event: Event,
    ) = when (event) {
        is Event.UpdateHasTranslatorInput -> {
            // In the condition below, hasTranslatorInput is the previous value, because copy does
            // not change the receiver. Only a change from true to false saves. false→false,
            // false→true and true→true produce no side effect.
            copy(hasTranslatorInput = event.hasTranslatorInput).toStateAndEvent(
                // Input was cleared: save the translation to the history
                if (hasTranslatorInput &&
                    !event.hasTranslatorInput
                ) {
                    // The controller is looked up when reduce runs, but saving happens only once
                    // the one-shot executes.
                    ofBlock(getTranslationHistoryService()::dismiss)
                } else {
                    // A null side effect means nothing runs for this update.
                    null
                },
            )
        }

        is Event.KeyboardClosed -> {
            // The state is left unchanged. Saving is requested on every keyboard close, even when
            // hasTranslatorInput is false.
            toStateAndEvent(
                ofBlock(getTranslationHistoryService()::dismiss),
            )
        }
    }

    /**
     * Provides a set of [EffectFlow] instances that this store subscribes to.
     * @return A set of [EffectFlow] instances.
     */
    override fun State.subscriptions(): Set<EffectFlow> = setOf(
        deferredSubscription(getTranslator()::observeHasInput),
    )
}
