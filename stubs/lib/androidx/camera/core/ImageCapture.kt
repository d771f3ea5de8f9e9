// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// there is no camera, so a capture hands over the picture given to [CameraScene], or else a plain blank image of the
// requested aspect ratio.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.Color
import java.util.concurrent.Executor

class ImageCapture private constructor(private val targetAspectRatio: Int) : UseCase() {

    /** A Surface.ROTATION_* value; the blank image carries no rotation of its own. */
    var targetRotation: Int = 0

    fun takePicture(executor: Executor, callback: OnImageCapturedCallback) {
        executor.execute {
            // 16:9 (AspectRatio.RATIO_16_9 = 1) or 4:3 (RATIO_4_3 = 0).
            val picture = CameraScene.picture ?: Bitmap.createBitmap(if (targetAspectRatio == 1) 1280 else 960, 720, Bitmap.Config.ARGB_8888)
                .apply { eraseColor(Color.WHITE) }
            val image = BlankImage(picture)
            callback.onCaptureSuccess(BlankImageProxy(image))
        }
    }

    abstract class OnImageCapturedCallback {
        open fun onCaptureSuccess(image: ImageProxy) {
            image.close()
        }

        open fun onError(exception: ImageCaptureException) {}
    }

    class Builder {
        private var targetAspectRatio: Int = 0

        fun setTargetAspectRatio(aspectRatio: Int): Builder = apply { targetAspectRatio = aspectRatio }

        fun build(): ImageCapture = ImageCapture(targetAspectRatio)
    }
}

private class BlankImageProxy(override val image: android.media.Image) : ImageProxy {
    override val imageInfo: ImageInfo = object : ImageInfo {
        override val rotationDegrees: Int = 0
    }

    override fun close() {
        image.close()
    }
}
