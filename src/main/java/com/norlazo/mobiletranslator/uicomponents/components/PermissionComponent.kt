/*
 * Runs an Android runtime-permission request as a keyed Component, where the PermissionFeature
 * state decides what is shown: nothing while idle, the system request while RequestPermission, or
 * a settings alert while ShowSettingsAlert. Callers get a Dismissible whose lambda sends
 * PermissionRequested, and PermissionFeature handles that event. When RequestPermission is
 * entered, the current status is checked once: a grant calls onGranted at once, and a denial
 * records the rationale flag and then launches the system dialog. Every path that calls onGranted
 * or onDenied sends NoOp first.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import android.os.Build
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.flowfeedback.util.NullRequestHandler
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.StateEntryFactory
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.AppPermission
import com.norlazo.mobiletranslator.uicomponents.system.PermissionFeature
import com.norlazo.mobiletranslator.uicomponents.system.PermissionFeature.PermissionEvent
import com.norlazo.mobiletranslator.uicomponents.system.PermissionFeature.PermissionState.IdleState
import com.norlazo.mobiletranslator.uicomponents.system.PermissionFeature.PermissionState.RequestPermission
import com.norlazo.mobiletranslator.uicomponents.system.PermissionFeature.PermissionState.ShowSettingsAlert
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.google.accompanist.permissions.ExperimentalPermissionsApi
import com.google.accompanist.permissions.PermissionState
import com.google.accompanist.permissions.PermissionStatus
import com.google.accompanist.permissions.rememberPermissionState
import com.google.accompanist.permissions.shouldShowRationale
import resources.StringKeys

/**
 * The record-audio and camera wrappers only fix the permission type; the key defaults to that
 * type's name.
 */
@Composable
fun TextActionsHost.recordAudioPermissionComponent(
    onGranted: () -> Unit,
    onDenied: () -> Unit,
): Dismissible = permissionComponent(
    permissionType = AppPermission.RECORD_AUDIO,
    onGranted = onGranted,
    onDenied = onDenied,
)

@Composable
fun TextActionsHost.cameraPermissionComponent(
    onGranted: () -> Unit,
    onDenied: () -> Unit,
): Dismissible = permissionComponent(
    permissionType = AppPermission.CAMERA,
    onGranted = onGranted,
    onDenied = onDenied,
)

@Composable
fun TextActionsHost.notificationPermissionComponent(
    onGranted: () -> Unit,
    onDenied: () -> Unit,
): Dismissible = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.TIRAMISU) {
    permissionComponent(
        permissionType = AppPermission.POST_NOTIFICATION,
        onGranted = onGranted,
        onDenied = onDenied,
    )
} else {
    // Before API 33 (TIRAMISU) notifications need no runtime permission, so a request calls
    // onGranted directly.
    Dismissible(onGranted::invoke)
}

/**
 * The Component's initial state comes from PermissionStateSelector. The result is force-unwrapped
 * with !!, so a null from Component throws here.
 */
@Composable
fun TextActionsHost.permissionComponent(
    permissionType: AppPermission,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    key: String = permissionType.name
): Dismissible = Component(
    key = key,
    stateClass = PermissionFeature.PermissionState::class,
    eventClass = PermissionEvent::class,
    initialState = { PermissionStateSelector(this) },
    getEffects = { NullRequestHandler },
) { state, onEvent ->
    stateBoundPermissionComponent(
        permissionType = permissionType,
        onGranted = onGranted,
        onDenied = onDenied,
        state = state,
        onEvent = onEvent
    )
}!!

/**
 * Builds a preview context seeded with IdleState under the same default key as
 * permissionComponent, so the preview entry lines up with the component's key.
 */
fun permissionKey(
    permissionType: AppPermission,
    key: String = permissionType.name
): PreviewComponentContext = PreviewComponentContext(
    with(StateEntryFactory) { PermissionFeature.PermissionState.IdleState.create(key) }
)

@Composable
fun stateBoundPermissionComponent(
    permissionType: AppPermission,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    state: PermissionFeature.PermissionState,
    onEvent: (PermissionEvent) -> Unit,
): Dismissible {
    // Only the content for the current state is composed. Leaving RequestPermission removes
    // requestPermission from composition, and entering it again runs its LaunchedEffect again.
    when (state) {
        is IdleState -> Unit
        is RequestPermission -> requestPermission(
            permissionType = permissionType,
            onGranted = onGranted,
            onDenied = onDenied,
            state = state,
            onEvent = onEvent
        )
        is ShowSettingsAlert -> permissionAlert(
            permissionType = permissionType,
            onEvent = onEvent,
            onDenied = onDenied
        )
    }
    // This action is rebuilt on each recomposition and only sends PermissionRequested; it does not
    // touch the system permission itself.
    return Dismissible {
        onEvent(PermissionEvent.PermissionRequested)
    }
}

@OptIn(ExperimentalPermissionsApi::class)
@Composable
private fun requestPermission(
    permissionType: AppPermission,
    onGranted: () -> Unit,
    onDenied: () -> Unit,
    state: RequestPermission,
    onEvent: (PermissionEvent) -> Unit,
) {
    // lateinit lets the result callback read permissionState.status. The callback only runs after
    // a request returns, and by then the assignment below has happened.
    lateinit var permissionState: PermissionState
    permissionState = rememberPermissionState(
        permission = permissionType.permission,
        onPermissionResult = { isGranted ->
            if (isGranted) {
                onEvent(PermissionEvent.NoOp)
                onGranted()
            } else {
                // Two flags are combined: the one held in the RequestPermission state and the one
                // reported after the request. For example, false before and true after still gives
                // true, so NoOp is sent and then onDenied is called.
                if (state.shouldShowRationale || permissionState.status.shouldShowRationale) {
                    // A rationale before or after the request means it's not yet permanently denied
                    onEvent(PermissionEvent.NoOp)
                    onDenied()
                } else {
                    // When neither flag shows a rationale, the denial goes back to
                    // PermissionFeature as this event, and neither onGranted nor onDenied runs
                    // here.
                    onEvent(PermissionEvent.PermissionGranted)
                }
            }
        }
    )

    // Keyed on Unit, so the status check and the request launch happen once each time this
    // composable enters composition, not on every recomposition.
    LaunchedEffect(Unit) {
        when (val status = permissionState.status) {
            is PermissionStatus.Granted -> {
                onEvent(PermissionEvent.NoOp)
                onGranted()
            }
            is PermissionStatus.Denied -> {
                // The rationale flag from before the request is sent as an event before the system
                // dialog is launched.
                onEvent(PermissionEvent.OnPermissionDenied(status.shouldShowRationale))
                permissionState.launchPermissionRequest()
            }
        }
    }
}

@Composable
private fun permissionAlert(
    permissionType: AppPermission,
    onEvent: (PermissionEvent) -> Unit,
    onDenied: () -> Unit,
) {
    // Confirm sends SettingsClicked; dismiss sends NoOp and then calls onDenied. remember keeps
    // the dismiss lambda the same across recompositions until onEvent or onDenied change.
    AlertDialog(
        confirmButtonText = stringResource(StringKeys.permissionAlertConfirm),
        onConfirm = onEvent.constant(PermissionEvent.SettingsClicked),
        title = stringResource(permissionType.title),
        text = stringResource(
            permissionType.text,
            stringResource(StringKeys.permissionTextArgument),
        ),
        dismissButtonText = stringResource(StringKeys.permissionAlertDismiss),
        modifier = Modifier.maestroTag(CommonMaestroId.AlertType.PermissionsRequired),
        onDismiss = remember(onEvent, onDenied) {
            {
                onEvent(PermissionEvent.NoOp)
                onDenied()
            }
        },
    )
}
