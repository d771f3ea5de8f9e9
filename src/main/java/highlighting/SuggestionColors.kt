// The colour that marks the part of the translation that suggestions are shown for.
package highlighting

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

val Colors.suggestionHighlight: Color
    @Composable
    get() =
        when {
            isLight -> ThemeColors.pastelBlue
            else -> primary.copy(alpha = 0.3f)
        }
