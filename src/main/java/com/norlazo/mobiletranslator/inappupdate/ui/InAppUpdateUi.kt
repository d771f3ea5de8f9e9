package com.norlazo.mobiletranslator.inappupdate.ui

import android.app.Activity
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.rememberCoroutineScope
import androidx.compose.ui.Modifier
import appupdate.AppUpdateType
import appupdate.InAppUpdate.UpdateStatus
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.inappupdate.system.InAppUpdateSystem.InAppUpdateEvent
import com.norlazo.mobiletranslator.inappupdate.system.InAppUpdateSystem.InAppUpdateState
import com.norlazo.mobiletranslator.inappupdate.system.InAppUpdateSystemImpl
import com.norlazo.mobiletranslator.inappupdate.system.InAppUpdateSystemProvider
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import i18n.Strings
import intentsender.rememberIntentSenderForResultStarter
import kotlinx.coroutines.launch

@Composable
fun TextActionsHost.InAppUpdateUi(
    modifier: Modifier = Modifier,
) {
    Component(
        "",
        InAppUpdateState::class,
        InAppUpdateEvent::class,
        {
            // Builds the in-app update system from its factory for the given event channel
            ComponentHolder.get(
                AppScope,
                InAppUpdateSystemImpl.Factory::class.java,
                InAppUpdateSystemProvider::inAppUpdateSystem,
            ).create(it)
        },
        null,
        TextActionsHost.Options.Default,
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
    // Only an available update shows a bar. Downloaded and Loading render nothing.
    when (state) {
        is InAppUpdateState.Downloaded,
        is InAppUpdateState.Loading,
        -> Unit

        is InAppUpdateState.UpdateAvailable ->
            UpdateAvailable(
                state = state,
                onEvent = onEvent,
                modifier =
                    modifier.padding(
                        bottom =
                            LocalSystemIconsController.current.scaffoldBottomBarBottomPadding(
                                withIconForegroundContrast = false,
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
    // Statuses other than these three render nothing.
    when (val status = state.status) {
        is UpdateStatus.Downloaded -> ReadyToInstall(
            inAppUpdateState = status,
            onEvent = onEvent,
            modifier = modifier,
        )

        is UpdateStatus.ReadyToUpdate -> ReadyToUpdate(
            inAppUpdateState = status,
            onEvent = onEvent,
            modifier = modifier,
        )

        is UpdateStatus.Downloading -> Downloading()

        else -> Unit
    }
}

@Composable
fun ReadyToInstall(
    inAppUpdateState: UpdateStatus.Downloaded,
    onEvent: (InAppUpdateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This scope belongs to the composition, so a launch still running is cancelled when this bar
    // leaves the screen.
    val context = rememberCoroutineScope()
    InAppUpdateBarWithActionButton(
        title = Strings.di18nInAppupdateReadytoinstallnotification,
        actionButtonText = Strings.di18nInAppupdateUpdatefromplaystorenotificationaction,
        onButtonClick = {
            context.launch {
                // The click handler does not wait for the launcher. The event below is sent
                // straight after the coroutine is started, not after it finishes.
                inAppUpdateState.launcher()
            }
            onEvent(InAppUpdateEvent.ImmediateUpdateButtonClicked)
        },
        modifier = modifier,
    )
}

@Composable
fun Downloading(modifier: Modifier = Modifier) {
    InAppUpdateBarWithProgressIndicator(
        title = Strings.di18nInAppupdateUpdatefromplaystorenotification,
        modifier = modifier,
    )
}

@Composable
private fun ReadyToUpdate(
    inAppUpdateState: UpdateStatus.ReadyToUpdate,
    onEvent: (InAppUpdateEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The result callback reports back through onEvent, using the update type of the status this
    // starter was built with.
    val intentSenderForResultStarter =
        rememberIntentSenderForResultStarter { activityResult ->
            when (activityResult.resultCode) {
                Activity.RESULT_OK ->
                    if (inAppUpdateState.updateType == AppUpdateType.FLEXIBLE) {
                        onEvent(InAppUpdateEvent.FlexibleUpdateAccepted)
                    }

                // Result codes other than OK and CANCELED send no event.
                Activity.RESULT_CANCELED -> onEvent(InAppUpdateEvent.UpdateCanceled)
            }
        }
    when (val updateType = inAppUpdateState.updateType) {
        AppUpdateType.IMMEDIATE -> {
            // Keyed on the update type, so the immediate flow starts once when this status is
            // first shown rather than on every recomposition. No bar is drawn for it.
            LaunchedEffect(updateType) {
                inAppUpdateState.launcher(intentSenderForResultStarter)
            }
        }

        AppUpdateType.FLEXIBLE -> {
            FlexibleUpdateAvailable(
                modifier = modifier,
                onStartUpdate = {
                    onEvent(InAppUpdateEvent.UpdateStarted)
                    inAppUpdateState.launcher(intentSenderForResultStarter)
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
    InAppUpdateBarWithActionButton(
        title = Strings.di18nInAppupdateUpdatefromplaystorenotification,
        actionButtonText = Strings.di18nInAppupdateUpdatefromplaystorenotificationupdateavailableaction,
        onButtonClick = onStartUpdate,
        modifier = modifier,
    )
}
