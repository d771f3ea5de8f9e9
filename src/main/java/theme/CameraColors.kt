// Background of the camera screen, behind the preview and the system bars, in both themes.
package theme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val Colors.cameraBackground: Color
    get() = Color.Black
