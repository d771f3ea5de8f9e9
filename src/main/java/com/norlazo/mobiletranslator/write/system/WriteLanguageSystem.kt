package com.norlazo.mobiletranslator.write.system

import analytics.mapper.TranslatorEvent
import app.translate.model.TargetLanguage
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.plusRequest
import com.norlazo.flowfeedback.model.subscribeInfallible
import com.norlazo.flowfeedback.model.withRequest
import com.norlazo.flowfeedback.model.withoutRequests
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackEvent
import com.norlazo.mobiletranslator.uicomponents.model.ShowBottomSheetEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction
import com.norlazo.mobiletranslator.write.provider.WriteSettingsProvider
import com.norlazo.mobiletranslator.write.ui.WriteLanguageSelectorBottomSheet
import settings.toOutputLanguage

interface WriteLanguageSystem :
    FeatureSystem<WriteLanguageSystem.State, WriteLanguageSystem.Event>,
    StatisticsProvider,
    EventSource {
    val writeSettingsProvider: WriteSettingsProvider

    /**
     * Starts from the stored settings. Later changes arrive through the output-language
     * subscription.
     */
    override fun initialState(): State = State(toOutputLanguage(writeSettingsProvider.settings()))

    override fun State.reduce(event: Event) =
        when (event) {
            is Event.ChangeLanguageActionClicked ->
                plusRequest(
                    withRequest(this, dispatchAction(ShowBottomSheetEvent(WriteLanguageSelectorBottomSheet))),
                    trackEvent(TranslatorEvent.Write.ChangeLanguageClicked),
                )
            is Event.OutputLanguageChanged -> withoutRequests(copy(outputLanguage = event.newOutputLanguage))
        }

    /**
     * This subscription is the only path that changes outputLanguage after the initial state.
     */
    override fun State.subscriptions() = setOf(subscribeInfallible(writeSettingsProvider::observeOutputLanguage))

    data class State(
        val outputLanguage: TargetLanguage,
    )

    sealed interface Event {
        data class OutputLanguageChanged(val newOutputLanguage: TargetLanguage) : Event

        data object ChangeLanguageActionClicked : Event
    }
}
