// Background of a secondary surface, such as the bar that holds a settings switch below the content.
package colors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.grey50OrGrey800

val Colors.surfaceSecondary: Color
    get() = grey50OrGrey800
