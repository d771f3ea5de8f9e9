// Colours and icon of the write style selection, over the app's base palette.
package designsystem

import androidx.compose.material.Colors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.circularButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemBackground
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemColor
import com.norlazo.mobiletranslator.uicomponents.theme.unselectedItemColor
import localization.StringKeys

/**
 * Cards reuse the circular button background, so changing that base colour changes card
 * backgrounds too.
 */
val Colors.cardBackground: Color
    @Composable
    get() = circularButtonBackground

/**
 * A selected card takes the background of a selected item.
 */
val Colors.selectedCardBackground: Color
    @Composable
    get() = selectedItemBackground

/**
 * Selected and unselected radio buttons reuse the base item colours, so they match other selection
 * lists.
 */
val Colors.radioButtonSelected: Color
    @Composable
    get() = selectedItemColor

val Colors.radioButtonUnselected: Color
    @Composable
    get() = unselectedItemColor

/**
 * Pairs the edit icon with the style selection title string.
 */
val AppIcon.Companion.styleIcon: AppIcon
    get() = AppIcon.Resource(IconDrawables.editIcon, StringKeys.styleSelectionTitle)
