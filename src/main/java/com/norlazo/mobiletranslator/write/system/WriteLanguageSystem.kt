/*
 * Holds the chosen output language for writing, seeded from a settings read and kept alongside a
 * settings flow subscription. A click on the change-language action leaves the state alone,
 * dispatches a request to show the language selector bottom sheet and tracks a statistics event.
 * An output language change just replaces the language.
 */
package com.norlazo.mobiletranslator.write.system

import analytics.mapper.TranslatorEvent
import app.translate.model.TargetLanguage
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.ShowBottomSheetEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import com.norlazo.mobiletranslator.write.ui.WriteLanguageSelectorBottomSheet
import writesettings.toTargetLanguage

interface WriteLanguageSystem :
    FeatureSystem<WriteLanguageSystem.State, WriteLanguageSystem.Event>,
    StatisticsProvider,
    EventSource {
    val writeSettingsProvider: WriteSettingsProvider

    /**
     * The first settings value is converted to a TargetLanguage to seed the state.
     */
    override fun initialState(): State = State(writeSettingsProvider.readFirstBlocking().toTargetLanguage())

    override fun State.reduce(event: Event): StateWithSideEffect<State> =
        when (event) {
            is Event.ChangeLanguageActionClicked ->
                toStateAndEvent(dispatchAction(ShowBottomSheetEvent(WriteLanguageSelectorBottomSheet)))
                    .withSideEffect(trackStatisticsEvent(TranslatorEvent.LanguageEvent.TargetLanguageSelectionButtonClicked))
            is Event.OutputLanguageChanged -> copy(outputLanguage = event.newOutputLanguage).toOnlyState()
        }

    /**
     * The settings flow is subscribed through deferredSubscription rather than a mapped
     * subscription, so no event type is named here.
     */
    override fun State.subscriptions(): Set<EffectFlow> = setOf(deferredSubscription(writeSettingsProvider::writeSettingsFlow))

    data class State(
        val outputLanguage: TargetLanguage,
    )

    sealed interface Event {
        data class OutputLanguageChanged(val newOutputLanguage: TargetLanguage) : Event

        data object ChangeLanguageActionClicked : Event
    }
}
