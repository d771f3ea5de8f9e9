/*
 * Builds the camera screen for text recognition. CameraScreen sizes and pads the area, and
 * CameraComponent obtains a state system and hands its state and event callback to CameraUi.
 * CameraUi decides what to draw from the current state. State flows down as
 * CameraSystem.FlashlightState, and user actions flow back up through onEvent as FlashlightEvent
 * values. Permission handling, preview, header and controls each appear only in particular states.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.fillMaxSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.ocr.model.SupportStatus
import app.ocr.factory.FlashlightScreen as CameraSystem
import app.ocr.factory.FlashlightScreen.FlashlightEvent.FlashlightToggleEvent
import app.ocr.factory.FlashlightScreen.FlashlightEvent.PermissionEvent
import app.ocr.factory.FlashlightScreen.FlashlightEvent.NavigationEvent
import app.ocr.factory.FlashlightScreen.FlashlightState.Idle as IdleState
import app.ocr.factory.FlashlightScreen.FlashlightState.ImageCaptured as ImageCapturedState
import app.ocr.factory.FlashlightScreen.FlashlightState.ImageRequested as ImageRequestedState
import app.ocr.factory.FlashlightScreen.FlashlightState.Pause as InactiveState
import app.ocr.factory.FlashlightScreen.FlashlightState.RequestPermission as RequestPermissionState
import app.ocr.factory.FlashlightScreenImpl as CameraSystemImpl
import ocr.OcrComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.cameraPermissionComponent
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import theme.cameraBackground

@Composable
internal fun TextActionsHost.CameraScreen(modifier: Modifier = Modifier) {
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.cameraBackground)
                .padding(
                    top = LocalSystemIconsController.current.contentTopPadding(false),
                    bottom = LocalSystemIconsController.current.contentBottomPadding(false),
                ),
    ) {
        // The component fills the padded Box, so the camera content never sits under the system
        // bars.
        CameraComponent(Modifier.fillMaxSize())
    }
}

/**
 * The empty-string first argument and the two state and event classes are passed to Component.
 * getSystem builds the system through a factory looked up in ComponentHolder with parcelable. A
 * back press is turned into NavigationEvent.OnBackPressed. CameraUi only runs inside
 * OcrSupportedComponent, which supplies the SupportStatus.
 */
@Composable
internal fun TextActionsHost.CameraComponent(modifier: Modifier = Modifier) =
    Component(
        "", CameraSystem.FlashlightState::class, CameraSystem.FlashlightEvent::class,
        getSystem = {
            ComponentHolder
                .get(parcelable, CameraSystemImpl.Factory::class.java, OcrComponent::cameraSystem)
                .create(it)
        },
        backPressedEvent = NavigationEvent.OnBackPressed,
    ) { state, onEvent ->
        OcrSupportedComponent { ocrSupport ->
            CameraUi(ocrSupport, state, onEvent, modifier)
        }
    }

@Composable
internal fun TextActionsHost.CameraUi(
    ocrSupport: SupportStatus,
    state: CameraSystem.FlashlightState,
    onEvent: (CameraSystem.FlashlightEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The cast assumes rememberTakePicture only emits FlashlightEvent values; any other value
    // throws ClassCastException.
    val takePicture =
        rememberTakePicture(onEvent = { onEvent(it as CameraSystem.FlashlightEvent) })

    // The gallery picker gets a callback built from onEvent by constant with
    // NavigationEvent.NavigationDone.
    val galleryOcr =
        galleryOcrComponent(
            PickerSource.GALLERY,
            onEvent.constant(NavigationEvent.NavigationDone),
        )

    // The content slot depends on state, while the language selector in controls is declared
    // outside the when, so it is composed in every state, including the paused one.
    FixedSizeBoxWithControls(
        content = {
            when (state) {
                is RequestPermissionState -> {
                    // Grant and denial are reported back as events, so the system, not this UI,
                    // decides the next state.
                    val permissionRequester =
                        cameraPermissionComponent(
                            onGranted = { onEvent(PermissionEvent.PermissionGranted) },
                            onDenied = { onEvent(PermissionEvent.PermissionDenied) },
                        )
                    // Ask for the permission once when this state is shown
                    LaunchedEffect(Unit) {
                        // If the state leaves RequestPermission and later returns, this branch
                        // re-enters composition and the request runs again.
                        permissionRequester.request()
                    }
                }

                is IdleState, is ImageRequestedState, is ImageCapturedState -> {
                    // The flashlight value is read from the shared state type. Every toggle from
                    // the preview sends OnFlashlightUnsupported. The one-element array is spread
                    // into the vararg, so the picture snackbar host is the only one passed.
                    CameraPreview(
                        toggleState = state.flashlight,
                        flashlightToggle = onEvent.constant(FlashlightToggleEvent.OnFlashlightUnsupported),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .clip(RoundedCornerShape(Spacing.spacingL)),
                        snackbarHost = *arrayOf(takePicture.snackbarHost),
                    )

                    // Box draws later children on top, so the header overlays the top edge of the
                    // preview.
                    CameraHeader(
                        state = state,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.TopCenter)
                                .padding(all = Spacing.spacingXs),
                    )

                    // Both capture paths, camera shot and gallery pick, are handed to the
                    // controls, which report through the same onEvent.
                    CameraControls(
                        ocrSupport = ocrSupport,
                        state = state,
                        onEvent = onEvent,
                        takePicture = takePicture,
                        galleryOcr = galleryOcr,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.BottomCenter)
                                .padding(bottom = Spacing.spacingXxl),
                    )
                }

                is InactiveState -> {}

                else -> {
                }
            }
        },
        controls = {
            OcrLanguageSelector(modifier = Modifier.align(Alignment.BottomCenter))
        },
        modifier = modifier,
    )
}
