// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// the base of the use cases that are bound to the camera.
package androidx.camera.core

abstract class UseCase
