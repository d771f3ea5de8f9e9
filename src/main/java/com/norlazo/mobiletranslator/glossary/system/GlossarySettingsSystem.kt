/*
 * Holds the user's glossary settings as feature state and turns glossary selection into side
 * effects. State is seeded from the provider and then replaced by each value the provider's
 * subscription emits, wrapped as UpdateGlossarySettings. Selecting a glossary leaves the state
 * untouched. Instead it sends the chosen id, or null, to the sync service and records an analytics
 * event. So this system's visible selection changes only when the provider reports new settings.
 */
package com.norlazo.mobiletranslator.glossary.system

import analytics.mapper.LifecycleAware
import analytics.mapper.trackEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.noEffect
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofData
import app.glossary.model.GlossaryMessage
import app.glossary.model.GlossarySettings
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.glossary.usecase.GlossarySyncService

interface GlossarySettingsSystem :
    FeatureSystem<GlossarySettingsSystem.State, GlossarySettingsSystem.SettingsEvent>,
    LifecycleAware {
    val glossaryUseCase: GlossarySyncService
    val settingsProvider: GlossarySettingsProvider

    /**
     * Reads the provider once when the state is created; later changes arrive only through the
     * subscription below.
     */
    override fun initialState() = State(glossarySettings = settingsProvider.currentValue())

    override fun State.reduce(event: SettingsEvent) = when (event) {
        is SettingsEvent.UpdateGlossarySettings -> copy(glossarySettings = event.glossarySettings).noEffect()
        is SettingsEvent.SelectGlossary -> {
            // The current state is returned unchanged. A null glossary yields a null id for the
            // sync service and is reported to analytics as GlossaryDisabled.
            stateWithSideEffect(this, ofData(event.glossary?.id, glossaryUseCase::updateSelectedGlossary))
                .withSideEffect(trackEvent(event.toSelectState()))
        }
    }

    @Suppress("UnusedReceiverParameter")
    override fun State.subscriptions() =
        setOf(subscriptionWithMapper(settingsProvider::subscribe, SettingsEvent::UpdateGlossarySettings))

    sealed interface SettingsEvent {
        data class UpdateGlossarySettings(
            val glossarySettings: GlossarySettings
        ) : SettingsEvent

        data class SelectGlossary(val glossary: GlossaryMessage?) : SettingsEvent
    }

    data class State(
        val glossarySettings: GlossarySettings
    ) {
        fun hasGlossaries(): Boolean {
            return glossarySettings.glossaries.isNotEmpty()
        }

        fun hasSelectedGlossary(): Boolean {
            return glossarySettings.selectedGlossary() != null
        }

        fun isSelected(id: String): Boolean = glossarySettings.selected_glossary_id == id
    }
}
