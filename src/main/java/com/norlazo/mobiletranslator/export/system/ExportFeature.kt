/*
 * Defines the export feature as a reducer that maps share, copy, share-result and virality actions
 * to a new State plus side effects. The side effects are statistics events, a ShareTextEvent
 * dispatch and a footer-counter update in user settings. State remembers the original text of the
 * last share so that a later ShareResult can report its length. A ShareResult that arrives before
 * any share reports length 0, from the empty default. A subscription to the use case's virality
 * flow feeds UpdateViralityState back into reduce. Implementers supply exportUseCase and the
 * statistics, event and settings hooks of the inherited interfaces.
 */
package com.norlazo.mobiletranslator.export.system

import analytics.mapper.TranslatorActionEvent
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscription
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.flowfeedback.model.withSideEffect
import com.norlazo.mobiletranslator.common.provider.OneShotStore
import com.norlazo.mobiletranslator.common.provider.updateUserSettings
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import com.norlazo.mobiletranslator.export.model.ViralityState
import com.norlazo.mobiletranslator.export.usecase.ExportSettingsUseCase
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.model.ShareTextEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface ExportFeature :
    FeatureSystem<ExportFeature.State, ExportFeature.ExportAction>, StatisticsProvider,
    EventSource, OneShotStore {
    /**
     * Only SharePressed writes lastSharedText, and only ShareResult reads it. canShare leaves the
     * whole decision to viralityState.
     */
    data class State(
        val lastSharedText: String = "",
        val viralityState: ViralityState = ViralityState(),
    ) {
        fun canShare(translation: String): Boolean = viralityState.canShare(translation)
    }

    /**
     * originalText feeds the length statistics and the stored state, while textToShare is what is
     * actually dispatched and may be longer, for example with a footer. wasFooterAppended only
     * decides whether the footer counter is incremented.
     */
    sealed interface ExportAction {
        data class SharePressed(
            val originalText: String,
            val textToShare: String,
            val wasFooterAppended: Boolean,
        ) : ExportAction

        data class CopyPressed(val originalText: String, val wasFooterAppended: Boolean) : ExportAction

        data class ShareResult(val result: String) : ExportAction

        data class UpdateViralityState(val viralityState: ViralityState) : ExportAction
    }

    val exportUseCase: ExportSettingsUseCase

    override fun initialState(): State = State()

    /**
     * Every branch is pure apart from the side effects it returns. Only SharePressed and
     * UpdateViralityState change State; the other two return this.
     */
    override fun State.reduce(event: ExportAction): StateWithSideEffect<State> {
        return when (event) {
            is ExportAction.SharePressed -> {
                // The statistic uses the original length, not the shared text: sharing "Hola" with
                // a footer appended reports 4 but dispatches the longer string. The state copy and
                // the dispatch are chained, so both happen on every press.
                val withSideEffectResult =
                    stateWithSideEffect(
                        value = this.copy(lastSharedText = event.originalText),
                        sideEffect = trackStatisticsEvent(TranslatorActionEvent.ShareResult(event.originalText.length)),
                    ).withSideEffect(dispatchAction(ShareTextEvent(event.textToShare)))
                // The footer counter is only increased when the footer was actually appended
                withSideEffectResult.withSideEffect(
                    ofOneShot(
                        updateUserSettings(UserSettings::increaseFooterExportedCount),
                    ).takeIf { event.wasFooterAppended },
                )
            }

            is ExportAction.CopyPressed -> {
                // Copy leaves State untouched, so a later ShareResult still reports the length of
                // the last share, not of this copy. When no footer was appended, takeIf yields
                // null in place of the counter update.
                stateWithSideEffect(
                    value = this,
                    sideEffect =
                        trackStatisticsEvent(
                            TranslatorActionEvent.CopyResult(event.originalText.length),
                        ),
                ).withSideEffect(
                    ofOneShot(
                        updateUserSettings(UserSettings::increaseFooterExportedCount),
                    ).takeIf { event.wasFooterAppended },
                )
            }

            is ExportAction.ShareResult ->
                stateWithSideEffect(
                    value = this,
                    sideEffect =
                        trackStatisticsEvent(
                            TranslatorActionEvent.ShareSuccess(this.lastSharedText.length, event.result),
                        ),
                )

            is ExportAction.UpdateViralityState ->
                this.copy(viralityState = event.viralityState).toOnlyState()
        }
    }

    /**
     * The subscription does not read the State it is declared on. Each emission of
     * observeViralityState is wrapped in UpdateViralityState and reduced like any other action.
     */
    override fun State.subscriptions() = setOf(
        subscription(exportUseCase::observeViralityState, ExportAction::UpdateViralityState),
    )
}
