/*
 * Drives a permission request as a three-state machine: idle, waiting on the request, and an alert
 * that points to settings. PermissionRequested leaves idle, while NoOp returns to idle from either
 * other state and is ignored in idle. Events that do not fit the current state go to
 * reportInvalidEvent.
 */
package com.norlazo.mobiletranslator.uicomponents.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.ResultAction
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction

/**
 * A generic and minimal state machine that handles the flow for requesting a permission from the user.
 *
 * - Default initial state: [PermissionState.IdleState]
 */
object PermissionFeature {

    val initialState: PermissionState = PermissionState.IdleState

    sealed class PermissionState : FlowFeedbackState<PermissionEvent> {

        /**
         * Every state reports an empty effect set, so the machine never starts work on its own.
         */
        override fun effects(): Set<Nothing> = emptySet()

        object IdleState : PermissionState() {

            override fun reduce(event: PermissionEvent): PermissionState = when (event) {
                is PermissionEvent.PermissionRequested -> RequestPermission(shouldShowRationale = false)
                is PermissionEvent.NoOp -> this
                is PermissionEvent.OnPermissionDenied,
                is PermissionEvent.SettingsClicked,
                is PermissionEvent.AlertDismissed,
                is PermissionEvent.PermissionGranted -> reportInvalidEvent(event)
            }
        }

        data class RequestPermission(val shouldShowRationale: Boolean) : PermissionState() {

            /**
             * A denial keeps the request open and only replaces shouldShowRationale, so
             * OnPermissionDenied(true) gives RequestPermission(true). A repeated
             * PermissionRequested changes nothing.
             */
            override fun reduce(event: PermissionEvent): PermissionState = when (event) {
                is PermissionEvent.PermissionGranted -> ShowSettingsAlert()
                is PermissionEvent.OnPermissionDenied -> copy(shouldShowRationale = event.shouldShowRationale)
                is PermissionEvent.PermissionRequested -> this
                is PermissionEvent.NoOp -> IdleState
                is PermissionEvent.SettingsClicked,
                is PermissionEvent.AlertDismissed -> reportInvalidEvent(event)
            }
        }

        data class ShowSettingsAlert(
            override val navigationAction: SystemAction? = null,
        ) : PermissionState(), ActionProvider {

            /**
             * SettingsClicked stays in this state but attaches ResultAction(AlertDismissed). Under
             * NavigationSystem, that action is dispatched and AlertDismissed is reduced at once,
             * which lands the child in IdleState.
             */
            override fun reduce(event: PermissionEvent): PermissionState = when (event) {
                is PermissionEvent.SettingsClicked -> copy(navigationAction = ResultAction(PermissionEvent.AlertDismissed))
                is PermissionEvent.AlertDismissed,
                is PermissionEvent.NoOp -> IdleState
                is PermissionEvent.OnPermissionDenied,
                is PermissionEvent.PermissionRequested,
                is PermissionEvent.PermissionGranted -> reportInvalidEvent(event)
            }
        }

    }

    sealed class PermissionEvent {
        object PermissionRequested : PermissionEvent()

        object PermissionGranted : PermissionEvent()

        data class OnPermissionDenied(val shouldShowRationale: Boolean) : PermissionEvent()
        object NoOp : PermissionEvent()

        object SettingsClicked : PermissionEvent()

        // Internal event to confirm dismissal of the settings alert.
        object AlertDismissed : PermissionEvent()
    }
}
