// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// the preview use case; there is no camera, so no frames are ever sent to its surface provider.
package androidx.camera.core

class Preview private constructor() : UseCase() {

    private var surfaceProvider: SurfaceProvider? = null

    fun setSurfaceProvider(surfaceProvider: SurfaceProvider?) {
        this.surfaceProvider = surfaceProvider
    }

    interface SurfaceProvider

    class Builder {
        fun build(): Preview = Preview()
    }
}
