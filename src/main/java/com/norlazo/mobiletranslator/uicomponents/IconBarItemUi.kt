/*
 * Renders menu bar items in Compose. The public extension first sets the content color, overriding
 * it only for ACTIVE items, and then picks a renderer by item subtype. Label items become a
 * clickable rounded text chip whose background follows the style. Icon and progress items go into
 * an IconButton. Both renderers take their click handler and clickability from the item, and any
 * other subtype draws nothing.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.sizeIn
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.CircularProgressIndicator
import androidx.compose.material.IconButton
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.getValue
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.semantics.Role
import androidx.compose.ui.semantics.contentDescription
import androidx.compose.ui.semantics.role
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.style.TextOverflow
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.components.MinTouchSizeClickable
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.activeIconBackground
import com.norlazo.mobiletranslator.uicomponents.theme.activeIconContent
import com.norlazo.mobiletranslator.uicomponents.theme.circularButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault
import com.norlazo.mobiletranslator.uicomponents.theme.disabledLabelBackground
import com.norlazo.mobiletranslator.uicomponents.theme.itemLabel
import com.norlazo.mobiletranslator.uicomponents.util.Enabled

@Composable
fun MenuItem2.Composable(modifier: Modifier = Modifier) {
    // Only ACTIVE items replace the inherited content color, so the text and icons drawn further
    // down pick up activeIconContent through LocalContentColor.
    CompositionLocalProvider(
        LocalContentColor provides when (style) {
            MenuItem2.ItemStyle.ACTIVE -> MaterialTheme.colors.activeIconContent
            else -> LocalContentColor.current
        },
    ) {
        // The caller's modifier comes before the item's own itemModifier in the chain, so the
        // caller's modifiers sit on the outside.
        when (this) {
            is MenuItem2.LabelMenuItem -> Label(this, modifier.then(itemModifier))
            is MenuItem2.IconMenuItem, is MenuItem2.ProgressMenuItem -> SimpleItem(this, modifier.then(itemModifier))
            else -> Unit
        }
    }
}

@Composable
private fun Label(item: MenuItem2.LabelMenuItem, modifier: Modifier) {
    // The one resolved string is used both as the accessibility description and as the visible
    // text, so the two always match.
    val labelText = stringResource(item.label)
    val cornerRadius = MaterialTheme.shapes.cornerRadiusDefault
    // Clickability comes from isClickable, while the look comes from style, so the two are set
    // independently of each other.
    MinTouchSizeClickable(
        item.onClickOrNoop,
        modifier.semantics {
            contentDescription = labelText
        },
        contentShape = cornerRadius,
        enabled = item.isClickable,
    ) {
        // This when covers all three styles with no else branch, so adding a style to ItemStyle
        // means adding a branch here.
        val background = when (item.style) {
            MenuItem2.ItemStyle.DISABLED -> MaterialTheme.colors.disabledLabelBackground
            MenuItem2.ItemStyle.ENABLED -> MaterialTheme.colors.circularButtonBackground
            MenuItem2.ItemStyle.ACTIVE -> MaterialTheme.colors.activeIconBackground
        }
        // The background is drawn before the padding, so it fills the whole chip, which is at
        // least 40dp in each direction.
        Box(
            modifier = Modifier
                .background(background, cornerRadius)
                .sizeIn(minWidth = 40.dp, minHeight = 40.dp)
                .padding(Spacing.spacingS),
            contentAlignment = Alignment.Center,
        ) {
            // Only the alpha of this button color is used, so the text is dimmed when the style is
            // DISABLED.
            val contentColor by ButtonDefaults.buttonColors().contentColor(
                enabled = item.style != MenuItem2.ItemStyle.DISABLED,
            )
            // The label keeps its size regardless of the user's font scale
            CompositionLocalProvider(
                LocalDensity provides Density(density = LocalDensity.current.density, fontScale = 1f),
                LocalContentAlpha provides contentColor.alpha,
            ) {
                // Long labels are cut to a single line that ends in an ellipsis.
                Text(
                    text = labelText,
                    overflow = TextOverflow.Ellipsis,
                    maxLines = 1,
                    style = MaterialTheme.typography.itemLabel,
                )
            }
        }
    }
}

@Composable
private fun SimpleItem(item: MenuItem2, modifier: Modifier) {
    // A resource id of 0 means there is no description, so stringResource is skipped and no
    // semantics are added.
    val description = item.contentDescription.takeIf { it != 0 }?.let { stringResource(it) }
    val contentDescriptionModifier = description?.let { text ->
        Modifier.semantics {
            contentDescription = text
            role = Role.Button
        }
    } ?: Modifier

    // Only ACTIVE items get a background. Every style then gets the 40dp size and the inner
    // padding.
    val backgroundModifier = when (item.style) {
        MenuItem2.ItemStyle.ACTIVE -> Modifier.background(
            MaterialTheme.colors.activeIconBackground,
            MaterialTheme.shapes.cornerRadiusDefault,
        )
        MenuItem2.ItemStyle.ENABLED, MenuItem2.ItemStyle.DISABLED -> Modifier
    }
        .size(40.dp)
        .padding(Spacing.spacingS)

    // The button itself is sized to Dimens.iconSize, and its drawn content is sized separately
    // below.
    IconButton(
        onClick = item.onClickOrNoop,
        modifier = modifier
            .size(Dimens.iconSize)
            .then(contentDescriptionModifier),
        enabled = item.isClickable,
        content = {
            when (item) {
                is MenuItem2.IconMenuItem -> {
                    // Passes whether the style is not DISABLED to Enabled, so the icon's look
                    // follows the style even when the button can still be clicked.
                    Enabled(item.style != MenuItem2.ItemStyle.DISABLED) {
                        item.icon.drawContent(backgroundModifier.size(40.dp), null)
                    }
                }
                is MenuItem2.ProgressMenuItem -> {
                    // The progress indicator ignores style and backgroundModifier and uses only
                    // the padding.
                    CircularProgressIndicator(
                        modifier = Modifier
                            .padding(Spacing.spacingS),
                    )
                }
                else -> Unit
            }
        },
    )
}
