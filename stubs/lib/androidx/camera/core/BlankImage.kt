// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// the frame that the stand-in camera "captures", a JPEG as CameraX's in-memory capture hands over: of the picture given
// to [CameraScene], or else plain white.
package androidx.camera.core

import android.graphics.Bitmap
import android.graphics.ImageFormat
import android.media.Image
import java.io.ByteArrayOutputStream
import java.nio.ByteBuffer

internal class BlankImage(private val picture: Bitmap) : Image() {
    private val jpeg = ByteArrayOutputStream().also { picture.compress(Bitmap.CompressFormat.JPEG, 95, it) }.toByteArray()
    private val planes: Array<Plane> = arrayOf(JpegPlane(ByteBuffer.wrap(jpeg)))

    override fun getFormat(): Int = ImageFormat.JPEG

    override fun getWidth(): Int = picture.width

    override fun getHeight(): Int = picture.height

    override fun getTimestamp(): Long = 0L

    override fun getTransform(): Int = 0

    override fun getScalingMode(): Int = 0

    override fun getPlanes(): Array<Plane> = planes

    override fun close() {}

    private class JpegPlane(private val buffer: ByteBuffer) : Plane() {
        override fun getRowStride(): Int = 0

        override fun getPixelStride(): Int = 0

        override fun getBuffer(): ByteBuffer = buffer.duplicate()
    }
}
