// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here.
package androidx.camera.core

class ImageCaptureException(message: String?, cause: Throwable? = null) : Exception(message, cause)
