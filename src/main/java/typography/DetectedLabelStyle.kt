// Text style of the "detected" label beside an auto-detected language title.
package typography

import androidx.compose.material.Typography
import androidx.compose.ui.text.TextStyle

val Typography.detectedLabelStyle: TextStyle
    get() = caption
