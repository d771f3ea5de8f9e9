// The suggestions icon of the translator's output menu bar.
package icons

import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

class SuggestionsMenuIcon(val icon: AppIcon) {
    /**
     * onClick passes through to the menu item as given, null included, and the icon is fixed for
     * each instance.
     */
    fun menuItem(
        modifier: Modifier,
        itemStyle: MenuItem2.ItemStyle,
        onClick: (() -> Unit)?,
    ): MenuItem2 = MenuItem2.IconMenuItem(icon = icon, itemModifier = modifier, style = itemStyle, onClick = onClick)
}

/**
 * Uses the edit drawable, the same one as the style icon, with 0 as its string id.
 */
fun suggestionsMenuIcon() = SuggestionsMenuIcon(AppIcon.Resource(IconDrawables.editIcon, 0))
