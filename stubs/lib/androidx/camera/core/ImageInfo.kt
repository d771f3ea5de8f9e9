// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here.
package androidx.camera.core

interface ImageInfo {
    val rotationDegrees: Int
}
