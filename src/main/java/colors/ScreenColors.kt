// Background colour of full screens.
package colors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color

val Colors.screenBackground: Color
    get() = background
