/*
 * Builds a remembered controller that captures a still photo with CameraX and wraps it as an ML
 * Kit input image. Calling startSession only prepares a capture function. Each call of that
 * function sets the latest known device rotation, takes a picture and reports exactly one event
 * through onEvent: the result of onSuccess for a usable image, or the given error value otherwise.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.camera.core.ImageCapture
import androidx.camera.core.ImageCaptureException
import androidx.camera.core.ImageProxy
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.remember
import com.norlazo.mobiletranslator.ocr.model.ImageAspectRatio
import com.norlazo.mobiletranslator.uicomponents.util.rememberDeviceRotation
import com.google.mlkit.vision.common.InputImage
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch

@Composable
internal fun rememberTakePicture(onEvent: (Any?) -> Unit): OcrController {
    val targetRotation by rememberDeviceRotation()
    val aspectRatio = ImageAspectRatio.default.aspectRatio
    // With no keys, the controller and its ImageCapture are created once, so the aspect ratio read
    // on first composition stays fixed afterwards.
    return remember {
        object : OcrController {
            private val imageCapture = ImageCapture.Builder()
                .setTargetAspectRatio(aspectRatio)
                .build()

            /**
             * Hands out the same ImageCapture instance that the capture function uses.
             */
            override fun getSnackbarHost(): ImageCapture =
                imageCapture

            override fun startSession(
                error: Any?,
                onSuccess: (InputImage) -> Any?,
            ): () -> Unit =
                {
                    targetRotation?.let { imageCapture.targetRotation = it }
                    @Suppress("NewApi")
                    imageCapture.takePicture(
                        // Capture callbacks are run on the main thread
                        { runnable -> CoroutineScope(Dispatchers.Main).launch { runnable.run() } },
                        object : ImageCapture.OnImageCapturedCallback() {
                            // The proxy is closed only after onEvent returns, so the media image
                            // stays open while onSuccess wraps it with its rotation degrees.
                            override fun onCaptureSuccess(imageProxy: ImageProxy) {
                                @Suppress("UnsafeOptInUsageError")
                                val mediaImage = imageProxy.image
                                onEvent(
                                    if (mediaImage == null) {
                                        error
                                    } else {
                                        onSuccess(
                                            InputImage.fromMediaImage(
                                                mediaImage,
                                                imageProxy.imageInfo.rotationDegrees,
                                            ),
                                        )
                                    },
                                )
                                imageProxy.close()
                            }

                            // Every capture failure maps to the same error value; the exception
                            // itself is not passed on.
                            override fun onError(exception: ImageCaptureException) {
                                onEvent(error)
                            }
                        },
                    )
                }
        }
    }
}
