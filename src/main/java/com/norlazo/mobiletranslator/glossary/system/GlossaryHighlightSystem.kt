/*
 * Keeps the latest glossary highlight text for a translation screen as feature state. The state
 * starts empty and is filled from the translator's glossary highlight stream. Each
 * UpdateTextWithChanges event from that stream replaces the stored text and causes no side effect.
 */
package com.norlazo.mobiletranslator.glossary.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.noEffect
import com.norlazo.mobiletranslator.common.Translator
import app.translate.model.TextWithChanges

interface GlossaryHighlightSystem :
    FeatureSystem<GlossaryHighlightSystem.State, GlossaryHighlightSystem.HighlightEvent> {
    val translator: Translator

    override fun initialState() = State(textWithChanges = null)

    /**
     * The when is exhaustive over the sealed event type, so adding an event subclass requires a
     * new branch here.
     */
    override fun State.reduce(event: HighlightEvent) = when (event) {
        is HighlightEvent.UpdateTextWithChanges -> copy(textWithChanges = event.textWithChanges).noEffect()
    }

    @Suppress("UnusedReceiverParameter")
    override fun State.subscriptions() = setOf(deferredSubscription(translator::observeGlossaryHighlights))

    sealed interface HighlightEvent {
        data class UpdateTextWithChanges(
            val textWithChanges: TextWithChanges?
        ) : HighlightEvent
    }

    data class State(
        val textWithChanges: TextWithChanges?
    )
}
