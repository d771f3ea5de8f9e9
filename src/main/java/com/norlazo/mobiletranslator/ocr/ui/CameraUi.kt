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
import com.norlazo.mobiletranslator.ocr.system.CameraSystem
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.Event.FlashlightEvent
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.Event.FlashlightPermissionEvent
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.Event.NavigationEvent
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.State.IdleState
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.State.ImageCapturedState
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.State.ImageRequestedState
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.State.InactiveState
import com.norlazo.mobiletranslator.ocr.system.CameraSystem.State.RequestPermissionState
import com.norlazo.mobiletranslator.ocr.system.CameraSystemImpl
import com.norlazo.mobiletranslator.ocr.system.OcrComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.PermissionRequester
import com.norlazo.mobiletranslator.uicomponents.navigation.LocalSystemIconsController
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import theme.cameraBackground

@Composable
internal fun TextActionsHost.CameraScreen(modifier: Modifier = Modifier) {
    // Background is applied before padding, so the camera background also fills the system bar
    // areas while the content stays inside the insets.
    Box(
        modifier =
            modifier
                .fillMaxSize()
                .background(MaterialTheme.colors.cameraBackground)
                .padding(
                    top = LocalSystemIconsController.current.topPadding(false),
                    bottom = LocalSystemIconsController.current.bottomPadding(false),
                ),
    ) {
        CameraComponent(Modifier.fillMaxSize())
    }
}

/**
 * The camera system is created through ComponentHolder from parcelable, and the back gesture is
 * mapped to BackPressedEvent.
 */
@Composable
internal fun TextActionsHost.CameraComponent(modifier: Modifier = Modifier) =
    Component<CameraSystem.State, CameraSystem.Event>(
        systemFactoryFunc = {
            ComponentHolder
                .get(parcelable, CameraSystemImpl.Factory::class.java, OcrComponent::cameraSystem)
                .create(it)
        },
        backEvent = NavigationEvent.BackPressedEvent,
    ) { state, onEvent ->
        SupportedOcrFactory { ocrSupport ->
            CameraUi(ocrSupport, state, onEvent, modifier)
        }
    }

@Composable
internal fun TextActionsHost.CameraUi(
    ocrSupport: SupportStatus,
    state: CameraSystem.State,
    onEvent: (CameraSystem.Event) -> Unit,
    modifier: Modifier = Modifier,
) {
    // This is called outside the when, so it stays in composition whichever state is shown. Its
    // snackbar host is handed to the preview.
    val takePicture =
        takePicture(onEvent = onEvent)

    // Gallery picks are tagged OcrSource.GALLERY, and the callback passed here sends
    // NavigationDoneEvent.
    val galleryOcr =
        galleryOcrComponent(
            OcrSource.GALLERY,
            onEvent.constant(NavigationEvent.NavigationDoneEvent),
        )

    FixedSizeBoxWithControls(
        mainContent = {
            when (state) {
                is RequestPermissionState -> {
                    // Grant and denial results come back to the system as events.
                    // LaunchedEffect(Unit) runs requestPermission once each time this state enters
                    // composition, not on every recomposition.
                    val permissionRequester =
                        PermissionRequester(
                            permissionGranted = { onEvent(FlashlightPermissionEvent.PermissionGrantedEvent) },
                            permissionDenied = { onEvent(FlashlightPermissionEvent.PermissionDeniedEvent) },
                        )
                    // Ask for the permission once when this state is shown
                    LaunchedEffect(Unit) {
                        permissionRequester.requestPermission()
                    }
                }

                is IdleState, is ImageRequestedState, is ImageCapturedState -> {
                    // Box draws its children in order, so the header and controls below are
                    // layered on top of the preview.
                    CameraPreview(
                        toggleState = state.flashlight,
                        flashlightToggle = onEvent.constant(FlashlightEvent.FlashlightUnsupportedEvent),
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .clip(RoundedCornerShape(Spacing.spacingL)),
                        snackbarHost = *arrayOf(takePicture.snackbarHost),
                    )

                    CameraHeader(
                        cameraState = state,
                        modifier =
                            Modifier
                                .fillMaxWidth()
                                .align(Alignment.Center)
                                .padding(all = Spacing.spacingXs),
                    )

                    // The controls get the same state and onEvent as the screen, together with the
                    // capture and gallery handlers built above. The bottom padding keeps them
                    // clear of the lower edge.
                    CameraControls(
                        supportStatus = ocrSupport,
                        cameraState = state,
                        onEvent = onEvent,
                        takePicture = takePicture,
                        imageSelection = galleryOcr,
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
        controlsContent = {
            OcrLanguageSelector(modifier = Modifier.align(Alignment.BottomCenter))
        },
        modifier = modifier,
    )
}
