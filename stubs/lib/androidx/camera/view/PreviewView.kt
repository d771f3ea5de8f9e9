// Stand-in for the CameraX camera device library (androidx.camera:camera-view), which the registry does not serve here:
// a plain view that shows nothing, since no camera frames arrive.
package androidx.camera.view

import android.content.Context
import android.widget.FrameLayout
import androidx.camera.core.Preview

class PreviewView(context: Context) : FrameLayout(context) {
    val surfaceProvider: Preview.SurfaceProvider = object : Preview.SurfaceProvider {}
}
