// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here.
package androidx.camera.core

import com.google.common.util.concurrent.ListenableFuture

interface CameraControl {
    fun enableTorch(torch: Boolean): ListenableFuture<Void?>
}
