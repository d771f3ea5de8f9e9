/*
 * Shows the back camera's preview in one remembered PreviewView and drives its torch. A
 * DisposableEffect keyed on the lifecycle owner builds the Preview, binds it with the extra use
 * cases and stores the bound Camera in state. The LaunchedEffect keyed on that camera and
 * toggleState then sets the torch, once after binding and again on each toggle change. Disposal
 * cancels the binding handle, clears the camera and unbinds everything.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.camera.core.Camera
import androidx.camera.core.CameraSelector
import androidx.camera.core.Preview
import androidx.camera.core.UseCase
import androidx.camera.view.PreviewView
import androidx.compose.foundation.layout.aspectRatio
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.viewinterop.AndroidView
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norlazo.mobiletranslator.ocr.model.ImageAspectRatio
import com.norlazo.mobiletranslator.ocr.model.ToggleState
import com.norlazo.mobiletranslator.ocr.util.withCameraProvider

/**
 * The back camera's preview, bound to the screen's lifecycle together with the use cases passed as
 * snackbarHost (the picture capture of rememberTakePicture). The torch follows toggleState; a
 * camera without a flash unit reports it through flashlightToggle.
 */
@Composable
internal fun CameraPreview(
    toggleState: ToggleState,
    flashlightToggle: () -> Unit,
    modifier: Modifier = Modifier,
    vararg snackbarHost: UseCase,
) {
    val context = LocalContext.current
    val lifecycleOwner = LocalLifecycleOwner.current
    val previewView = remember { PreviewView(context) }
    var camera by remember { mutableStateOf<Camera?>(null) }

    DisposableEffect(lifecycleOwner) {
        val preview = Preview.Builder().build()
        preview.setSurfaceProvider(previewView.surfaceProvider)
        val binding = context.withCameraProvider {
            // Clears earlier bindings first, so only this preview and the snackbarHost use cases
            // stay bound.
            unbindAll()
            camera = bindToLifecycle(lifecycleOwner, CameraSelector.DEFAULT_BACK_CAMERA, preview, *snackbarHost)
        }
        onDispose {
            binding.cancel()
            camera = null
            context.withCameraProvider { unbindAll() }
        }
    }

    LaunchedEffect(camera, toggleState) {
        // Before binding ends, or after disposal, there is no camera and nothing is done.
        val boundCamera = camera ?: return@LaunchedEffect
        when {
            // With no flash unit, flashlightToggle lets the caller move the state on; once the
            // state is UNSUPPORTED, the relaunch does nothing.
            !boundCamera.cameraInfo.hasFlashUnit() -> if (toggleState != ToggleState.UNSUPPORTED) flashlightToggle()
            // UNSUPPORTED never reaches enableTorch; ON turns the torch on, and any other state
            // turns it off.
            toggleState != ToggleState.UNSUPPORTED -> boundCamera.cameraControl.enableTorch(toggleState == ToggleState.ON)
        }
    }

    // The factory returns the remembered view, so recompositions keep the view whose surface
    // provider the Preview uses.
    AndroidView(
        factory = { previewView },
        modifier = modifier.aspectRatio(ImageAspectRatio.default.resolveValue()),
    )
}
