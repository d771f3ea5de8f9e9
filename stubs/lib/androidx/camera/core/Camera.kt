// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// a bound camera, reached through its control (torch) and its info (flash unit).
package androidx.camera.core

interface Camera {
    val cameraControl: CameraControl
    val cameraInfo: CameraInfo
}
