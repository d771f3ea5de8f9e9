/*
 * Lets the language list change how each row is drawn through a composable render call. That call
 * receives the language with its support flag, the text to show, the click action, a style and a
 * modifier.
 */
package app.language.select

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.text.AnnotatedString
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * Allows to customize the rendering of a list item in the language list.
 */
interface ListItemRenderer {
    /**
     * Runs inside composition, so an implementation may call other composables and should emit the
     * row's UI. It should not return a value.
     */
    @Composable
    fun render(
        language: LanguageWithSupport,
        text: AnnotatedString,
        onClick: () -> Unit,
        listItemStyle: ListItemStyle,
        modifier: Modifier,
    )

    companion object {
        // The fallback renderer. It ignores the language and its isSupported flag and shows only
        // the given text, style and click action.
        val Default =
            object : ListItemRenderer {
                @Composable
                override fun render(
                    language: LanguageWithSupport,
                    text: AnnotatedString,
                    onClick: () -> Unit,
                    listItemStyle: ListItemStyle,
                    modifier: Modifier,
                ) {
                    // The padding uses the large spacing on the sides and the medium spacing above
                    // and below. Any change here affects every row drawn with Default.
                    DefaultListItem(
                        text = text,
                        onClick = onClick,
                        modifier = modifier,
                        paddingValues = PaddingValues(horizontal = Spacing.spacingL, vertical = Spacing.spacingM),
                        listItemStyle = listItemStyle,
                    )
                }
            }
    }
}
