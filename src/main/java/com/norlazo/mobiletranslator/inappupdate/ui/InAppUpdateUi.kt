/*
 * Shows an in-app update bar inside a text-actions host, chosen from the state of the in-app
 * update feature. The first InAppUpdateUi registers a component whose system comes from an
 * app-scoped factory, and passes each state and the event callback to the second overload. That
 * overload draws nothing until an update is available, then branches on its status. A finished
 * download offers install, a pending update either starts at once or waits for a button, and an
 * unknown status shows progress. User actions return to the feature as events through onEvent.
 */
package com.norlazo.mobiletranslator.inappupdate.ui

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import app.inappupdate.InAppUpdateFeature.UpdateEvent as InAppUpdateEvent
import app.inappupdate.InAppUpdateFeature.UpdateState as InAppUpdateState
import app.inappupdate.InAppUpdateFeatureImpl
import app.ui.intent.rememberIntentSenderForResultStarter
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateResult.Available as UpdateStatus
import com.norlazo.mobiletranslator.inappupdate.model.AppUpdateType
import com.norlazo.mobiletranslator.inappupdate.system.InAppUpdateSystemProvider
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import kotlinx.coroutines.launch

@Composable
fun TextActionsHost.InAppUpdateUi(
    modifier: Modifier = Modifier,
) {
    // The state and event classes tell Component which types to connect, and the trailing lambda
    // renders each emitted state with this call's modifier.
    Component(
        "",
        InAppUpdateState::class,
        InAppUpdateEvent::class,
        {
            // Builds the in-app update system from its factory for the given event channel
            ComponentHolder.get(
                AppScope,
                InAppUpdateFeatureImpl.Factory::class.java,
                InAppUpdateSystemProvider::inAppUpdateSystem,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        InAppUpdateUi(
            state = state,
            onEvent = onEvent,
            modifier = modifier,
        )
    }
}

@Composable
fun TextActionsHost.InAppUpdateUi(
    state: InAppUpdateState,
    onEvent: (InAppUpdateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // Done and CheckUpdateAvailable render nothing, so the bar only appears for UpdateAvailable.
    // Its bottom padding comes from the system icons controller with light icons, placing it above
    // the scaffold bottom bar.
    when (state) {
        is InAppUpdateState.Done,
        is InAppUpdateState.CheckUpdateAvailable,
        -> Unit

        is InAppUpdateState.UpdateAvailable ->
            UpdateAvailable(
                state = state,
                onEvent = onEvent,
                modifier =
                    modifier.padding(
                        bottom =
                            LocalSystemIconsController.current.scaffoldBottomBarBottomPadding(
                                iconsAreDark = false,
                            ),
                    ),
            )
    }
}

@Composable
private fun UpdateAvailable(
    state: InAppUpdateState.UpdateAvailable,
    onEvent: (InAppUpdateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // An Unknown status is shown as a download in progress, and any other status draws nothing.
    when (val status = state.inAppUpdateState) {
        is UpdateStatus.Complete -> ReadyToInstall(
            inAppUpdateState = status,
            onEvent = onEvent,
            modifier = modifier,
        )

        is UpdateStatus.Update -> ReadyToUpdate(
            inAppUpdateState = status,
            onEvent = onEvent,
            modifier = modifier,
        )

        is UpdateStatus.Unknown -> Downloading(modifier = modifier)

        else -> Unit
    }
}

@Composable
fun ReadyToInstall(
    inAppUpdateState: UpdateStatus.Complete,
    onEvent: (InAppUpdateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This coroutine scope is tied to the composable, so the launched completeUpdate call is
    // cancelled if the bar leaves composition.
    val context = rememberCoroutineScope()
    InAppUpdateBarWithActionButton(
        textRes = R.string.in_app_update_ready_to_install,
        actionRes = R.string.in_app_update_install_action,
        onAction = {
            context.launch {
                // completeUpdate runs asynchronously, so RestartActionClicked is sent right after
                // the launch without waiting for it to finish.
                inAppUpdateState.completeUpdate()
            }
            onEvent(InAppUpdateEvent.RestartActionClicked)
        },
        modifier = modifier,
    )
}

@Composable
fun Downloading(modifier: Modifier = Modifier) {
    InAppUpdateBarWithProgressIndicator(
        textRes = R.string.in_app_update_available,
        modifier = modifier,
    )
}

@Composable
private fun ReadyToUpdate(
    inAppUpdateState: UpdateStatus.Update,
    onEvent: (InAppUpdateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    val intentSenderForResultStarter =
        rememberIntentSenderForResultStarter { activityResult ->
            when (activityResult.resultCode) {
                // On RESULT_OK only a flexible update reports UpdateAvailableActionClicked, and an
                // immediate one sends nothing. Result codes other than OK and CANCELED are
                // ignored.
                Activity.RESULT_OK ->
                    if (inAppUpdateState.updateType == AppUpdateType.FLEXIBLE) {
                        onEvent(InAppUpdateEvent.UpdateAvailableActionClicked)
                    }

                Activity.RESULT_CANCELED -> onEvent(InAppUpdateEvent.UpdateCancelled)
            }
        }
    when (val updateType = inAppUpdateState.updateType) {
        AppUpdateType.IMMEDIATE -> {
            // Keyed on updateType, so doUpdate runs when this branch enters composition and again
            // only if the type changes, not on every recomposition.
            LaunchedEffect(updateType) {
                inAppUpdateState.doUpdate(intentSenderForResultStarter)
            }
        }

        // A flexible update waits for the button, and StartUpdateActionClicked is sent before
        // doUpdate launches the flow.
        AppUpdateType.FLEXIBLE -> {
            FlexibleUpdateAvailable(
                modifier = modifier,
                onStartUpdate = {
                    onEvent(InAppUpdateEvent.StartUpdateActionClicked)
                    inAppUpdateState.doUpdate(intentSenderForResultStarter)
                },
            )
        }

        else -> Unit
    }
}

@Composable
fun FlexibleUpdateAvailable(
    modifier: Modifier = Modifier,
    onStartUpdate: () -> Unit,
) {
    // Reuses the update-available text with an update button, and onStartUpdate is invoked on each
    // tap.
    InAppUpdateBarWithActionButton(
        textRes = R.string.in_app_update_available,
        actionRes = R.string.in_app_update_update_action,
        onAction = onStartUpdate,
        modifier = modifier,
    )
}
