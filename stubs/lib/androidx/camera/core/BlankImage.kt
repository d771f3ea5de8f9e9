// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// the plain blank YUV_420_888 frame that the stand-in camera "captures" (white luma, neutral chroma).
package androidx.camera.core

import android.graphics.ImageFormat
import android.media.Image
import java.nio.ByteBuffer

internal class BlankImage(private val width: Int, private val height: Int) : Image() {
    private val planes: Array<Plane> = arrayOf(
        BlankPlane(width, width * height, 255),
        BlankPlane(width / 2, (width / 2) * (height / 2), 128),
        BlankPlane(width / 2, (width / 2) * (height / 2), 128),
    )

    override fun getFormat(): Int = ImageFormat.YUV_420_888

    override fun getWidth(): Int = width

    override fun getHeight(): Int = height

    override fun getTimestamp(): Long = 0L

    override fun getTransform(): Int = 0

    override fun getScalingMode(): Int = 0

    override fun getPlanes(): Array<Plane> = planes

    override fun close() {}

    private class BlankPlane(private val rowStride: Int, size: Int, value: Int) : Plane() {
        private val buffer: ByteBuffer = ByteBuffer.allocateDirect(size).also { buffer ->
            repeat(size) { buffer.put(value.toByte()) }
            buffer.rewind()
        }

        override fun getRowStride(): Int = rowStride

        override fun getPixelStride(): Int = 1

        override fun getBuffer(): ByteBuffer = buffer.duplicate()
    }
}
