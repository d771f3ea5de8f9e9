// Stand-in for the CameraX camera device library (androidx.camera:camera-core), which the registry does not serve here:
// what the stand-in camera sees. Whoever runs the program (a test, the start command) gives it a picture; a capture
// then hands over that picture instead of a blank frame.
package androidx.camera.core

import android.graphics.Bitmap

object CameraScene {
    @Volatile
    var picture: Bitmap? = null
}
