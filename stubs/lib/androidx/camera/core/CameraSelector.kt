// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here.
package androidx.camera.core

class CameraSelector private constructor() {
    companion object {
        @JvmField
        val DEFAULT_BACK_CAMERA: CameraSelector = CameraSelector()
    }
}
