/*
 * Runs an in-app update check as a state machine that starts in CheckUpdateAvailable, advances on
 * AppUpdateResult events and stops in Done. reduce maps each state and event pair to the next
 * state. Some transitions also carry a side effect, either an analytics event via trackEvent or a
 * CloseApp action via dispatchAction. subscriptions feeds the use case's update results back in as
 * InAppUpdateStateChanged events for as long as the state is not Done. Implementers only supply
 * inAppUpdateUseCase; the initial state and all transitions are defined here.
 */
package app.inappupdate

import analytics.mapper.LifecycleAware
import analytics.mapper.UiEvent
import analytics.mapper.trackEvent
import app.inappupdate.InAppUpdateFeature.UpdateEvent
import app.inappupdate.InAppUpdateFeature.UpdateState
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.subscriptionWithMapper
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateType
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateResult
import com.norlazo.mobiletranslator.inappupdate.usecase.AppUpdateUseCase
import com.norlazo.mobiletranslator.inappupdate.usecase.observeUpdateResults
import com.norlazo.mobiletranslator.uicomponents.model.CloseApp
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

interface InAppUpdateFeature :
    FeatureSystem<UpdateState, UpdateEvent>,
    LifecycleAware,
    EventSource {
    /**
     * Source of the update-result stream that subscriptions observes; implementers must provide
     * it.
     */
    val inAppUpdateUseCase: AppUpdateUseCase

    /**
     * Of the three states, only UpdateAvailable carries data: the latest Available result.
     */
    sealed interface UpdateState {

        data object CheckUpdateAvailable : UpdateState

        data class UpdateAvailable(val inAppUpdateState: AppUpdateResult.Available) : UpdateState

        data object Done : UpdateState
    }

    sealed interface UpdateEvent {

        data class InAppUpdateStateChanged(val inAppUpdateState: AppUpdateResult) : UpdateEvent

        data object UpdateCancelled : UpdateEvent

        data object UpdateAvailableActionClicked : UpdateEvent

        data object StartUpdateActionClicked : UpdateEvent

        data object RestartActionClicked : UpdateEvent
    }

    /**
     * Every run begins by waiting for the first result from the update stream.
     */
    override fun initialState(): UpdateState = UpdateState.CheckUpdateAvailable

    override fun UpdateState.reduce(
        event: UpdateEvent
    ): StateWithSideEffect<UpdateState> =
        when (this) {
            // Before any result arrives, only InAppUpdateStateChanged is expected; user actions in
            // this state go to reportInvalidEvent.
            UpdateState.CheckUpdateAvailable -> {
                when (event) {
                    is UpdateEvent.InAppUpdateStateChanged -> {
                        // A Failed result here goes to reportInvalidEvent. In UpdateAvailable, the
                        // same result ends in Done and tracks UpdateError.
                        when (val inAppUpdateState = event.inAppUpdateState) {
                            is AppUpdateResult.Available -> stateOf(
                                UpdateState.UpdateAvailable(inAppUpdateState)
                            )

                            is AppUpdateResult.NotAvailable -> stateOf(
                                UpdateState.Done
                            )

                            is AppUpdateResult.Failed -> stateOf(
                                reportInvalidEvent(event)
                            )
                        }
                    }

                    is UpdateEvent.UpdateCancelled,
                    is UpdateEvent.UpdateAvailableActionClicked,
                    is UpdateEvent.StartUpdateActionClicked,
                    is UpdateEvent.RestartActionClicked ->
                        stateOf(
                            reportInvalidEvent(event)
                        )
                }
            }

            is UpdateState.UpdateAvailable -> {
                // Click events only add a track event: RestartActionClicked also moves to Done,
                // while UpdateAvailableActionClicked and StartUpdateActionClicked keep the current
                // state unchanged.
                when (event) {
                    is UpdateEvent.InAppUpdateStateChanged -> {
                        // A newer Available result replaces the stored one via copy, so the state
                        // stays UpdateAvailable but always holds the latest result.
                        when (val inAppUpdateState = event.inAppUpdateState) {
                            is AppUpdateResult.Available -> stateOf(
                                this.copy(inAppUpdateState = inAppUpdateState)
                            )

                            is AppUpdateResult.NotAvailable -> stateOf(
                                UpdateState.Done
                            )

                            is AppUpdateResult.Failed -> stateWithSideEffect(
                                UpdateState.Done,
                                trackEvent(UiEvent.UpdateEvent.UpdateError)
                            )
                        }
                    }

                    is UpdateEvent.UpdateCancelled -> {
                        // A cancel is judged by the stored result: for Unknown or Complete it is
                        // reported as invalid, and only Update is handled.
                        when (val stateValue = this.inAppUpdateState) {
                            is AppUpdateResult.Available.Unknown,
                            is AppUpdateResult.Available.Complete -> {
                                stateOf(
                                    reportInvalidEvent(event)
                                )
                            }

                            is AppUpdateResult.Available.Update -> {
                                // Cancelling an IMMEDIATE update dispatches CloseApp and returns
                                // to CheckUpdateAvailable. Any other update type ends in Done and
                                // tracks ExitUpdateButtonClicked.
                                if (stateValue.updateType == AppUpdateType.IMMEDIATE) {
                                    stateWithSideEffect(
                                        UpdateState.CheckUpdateAvailable,
                                        dispatchAction(CloseApp.INSTANCE)
                                    )
                                } else {
                                    stateWithSideEffect(
                                        UpdateState.Done,
                                        trackEvent(UiEvent.UpdateEvent.ExitUpdateButtonClicked)
                                    )
                                }
                            }
                        }
                    }

                    is UpdateEvent.RestartActionClicked ->
                        stateWithSideEffect(
                            UpdateState.Done,
                            trackEvent(UiEvent.UpdateEvent.RestartButtonClicked)
                        )

                    is UpdateEvent.UpdateAvailableActionClicked ->
                        stateWithSideEffect(
                            this,
                            trackEvent(UiEvent.UpdateEvent.UpdateAvailableButtonClicked)
                        )

                    is UpdateEvent.StartUpdateActionClicked ->
                        stateWithSideEffect(
                            this,
                            trackEvent(UiEvent.UpdateEvent.StartUpdateButtonClicked)
                        )
                }
            }

            is UpdateState.Done -> {
                // Done is terminal: every event leaves it unchanged, and subscriptions returns no
                // stream for it.
                stateOf(this)
            }
        }

    /**
     * Builds at most one subscription. It calls observeUpdateResults on the use case and wraps
     * each emitted AppUpdateResult as an InAppUpdateStateChanged event.
     */
    override fun UpdateState.subscriptions(): Set<EffectFlow> = setOfNotNull(

        subscriptionWithMapper(
            handler = inAppUpdateUseCase::observeUpdateResults,
            mapper = UpdateEvent::InAppUpdateStateChanged,
        ).takeIf {
            // takeIf yields null in Done and setOfNotNull drops it, so the returned set is empty
            // once the flow has finished.
            this@subscriptions !is UpdateState.Done
        }
    )
}
