// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// a captured frame, closed by its receiver once read.
package androidx.camera.core

interface ImageProxy : AutoCloseable {
    val image: android.media.Image?
    val imageInfo: ImageInfo

    override fun close()
}
