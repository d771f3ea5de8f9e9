// The colour of glossary terms marked in a translation.
package colors

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.DarkGreen
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors

val Colors.glossaryHighlight: Color
    get() = if (isLight) DarkGreen else ThemeColors.brandGreen
