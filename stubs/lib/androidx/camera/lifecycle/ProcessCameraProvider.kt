// Stand-in for the CameraX camera device library (androidx.camera:camera-lifecycle), which the registry does not serve
// here: one process-wide provider that binds use cases to a stand-in back camera with a flash unit whose torch only
// records whether it is on.
package androidx.camera.lifecycle

import android.content.Context
import androidx.camera.core.Camera
import androidx.camera.core.CameraControl
import androidx.camera.core.CameraInfo
import androidx.camera.core.CameraSelector
import androidx.camera.core.UseCase
import androidx.concurrent.futures.ResolvableFuture
import androidx.lifecycle.LifecycleOwner
import com.google.common.util.concurrent.ListenableFuture

class ProcessCameraProvider private constructor() {

    private val boundUseCases = mutableSetOf<UseCase>()

    private val camera = object : Camera, CameraControl, CameraInfo {
        var torchOn = false

        override val cameraControl: CameraControl get() = this
        override val cameraInfo: CameraInfo get() = this

        override fun enableTorch(torch: Boolean): ListenableFuture<Void?> {
            torchOn = torch
            return ResolvableFuture.create<Void?>().also { it.set(null) }
        }

        override fun hasFlashUnit(): Boolean = true
    }

    fun bindToLifecycle(
        lifecycleOwner: LifecycleOwner,
        cameraSelector: CameraSelector,
        vararg useCases: UseCase,
    ): Camera {
        boundUseCases += useCases
        return camera
    }

    fun unbindAll() {
        boundUseCases.clear()
        camera.torchOn = false
    }

    companion object {
        private val instance by lazy { ProcessCameraProvider() }

        @JvmStatic
        fun getInstance(context: Context): ListenableFuture<ProcessCameraProvider> =
            ResolvableFuture.create<ProcessCameraProvider>().also { it.set(instance) }
    }
}
