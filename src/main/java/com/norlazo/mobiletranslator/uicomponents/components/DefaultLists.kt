package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Shape
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.style.TextAlign
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.listHeader
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault

/**
 * Component of a list item with an optional [AppIcon] as trailing icon.
 *
 * @param text title to show in the list item
 * @param modifier Modifier which is to applied to this list item
 * @param onClick onClick callback which will be invoked if this item is clicked
 * @param subtext optional subtext to show below the title
 * @param paddingValues padding of this item relative to its parent
 * @param listItemStyle styling of this item, to substitute the icon styling
 * @param icon A [AppIcon] which is placed as trailing icon of the list item
 */
@Composable
fun DefaultListItem(
    text: String,
    modifier: Modifier = Modifier,
    onClick: (() -> Unit)? = null,
    subtext: String? = null,
    paddingValues: PaddingValues = defaultPaddingValues,
    listItemStyle: ListItemStyle = ListItemStyle.DEFAULT,
    icon: AppIcon? = null,
) {
    // A null icon leaves the trailing slot empty, and the text column takes the whole width.
    DefaultListItem(
        text = AnnotatedString(text),
        onClick = onClick,
        modifier = modifier,
        subtext = subtext,
        paddingValues = paddingValues,
        listItemStyle = listItemStyle,
        trailingIcon = { icon?.Composable() },
    )
}

/**
 * Component of a list item. Its intended to use cases where you want to provide a custom trailing icon as it takes a
 * composable lambda for this purpose, but if you want to use a [com.norlazo.mobiletranslator.uicomponents.theme.AppIcon],
 * use the [DefaultListItem] overload taking an icon instead.
 *
 * @param text title to show in the list item
 * @param modifier Modifier which is to be applied to this list item
 * @param onClick onClick callback which will be invoked if this item is clicked
 * @param subtext optional subtext to show below the title
 * @param paddingValues padding of this item relative to its parent
 * @param shape shape used to clip and draw the background of this list item
 * @param listItemStyle styling of this item, to substitute the icon styling
 * @param trailingIcon composable which is placed as trailing icon of the list item
 *
 */
@Composable
fun DefaultListItem(
    text: AnnotatedString,
    onClick: (() -> Unit)?,
    modifier: Modifier = Modifier,
    subtext: String? = null,
    paddingValues: PaddingValues = defaultPaddingValues,
    listItemStyle: ListItemStyle = ListItemStyle.DEFAULT,
    trailingIcon: @Composable () -> Unit = {},
    textStyle: TextStyle =
        listItemStyle.primaryTextStyle.copy(
            color = listItemStyle.primaryTextColor,
        ),
    subtextStyle: TextStyle =
        MaterialTheme.typography.caption.copy(
            color = listItemStyle.subTextColor,
        ),
    verticalAlignment: Alignment.Vertical = Alignment.Top,
    shape: Shape = MaterialTheme.shapes.cornerRadiusDefault,
) {
    // Without onClick the item gets no clickable modifier, so it shows no ripple and exposes no
    // click action.
    val modifierWithIndication =
        if (onClick != null) {
            Modifier.clickable { onClick() }
        } else {
            Modifier
        }

    // Order matters here. Clipping first keeps the click ripple inside the shape. Padding comes
    // last, so the padded area is still clickable and filled by the background. fillMaxWidth comes
    // before padding, so the padding is laid out inside the full width.
    Row(
        modifier =
            modifier
                .clip(shape)
                .then(modifierWithIndication)
                .background(listItemStyle.background, shape)
                .fillMaxWidth()
                .padding(paddingValues),
        verticalAlignment = verticalAlignment,
    ) {
        // weight(1f) gives the text column only the width left after the trailing icon is
        // measured. Long text then wraps instead of pushing the icon out of the row.
        Column(modifier = Modifier.weight(1f)) {
            Text(
                text = text,
                textAlign = TextAlign.Start,
                style = textStyle,
            )
            // With no subtext, the spacingS gap under the title is left out too.
            if (subtext != null) {
                Text(
                    modifier =
                        Modifier
                            .padding(
                                top = Spacing.spacingS,
                            ),
                    text = subtext,
                    textAlign = TextAlign.Start,
                    style = subtextStyle,
                )
            }
        }
        trailingIcon()
    }
}

/**
 * There is no end padding, so the trailing icon, or the text when no icon is given, reaches the
 * end edge of the item.
 */
private val defaultPaddingValues =
    PaddingValues(
        start = Spacing.spacingL,
        top = Spacing.spacingM,
        bottom = Spacing.spacingM,
    )

/**
 * Display of a list header.
 *
 * @param text header string
 */
@Composable
fun DefaultListHeader(
    text: String,
    modifier: Modifier = Modifier,
) {
    // Only vertical padding is added, so horizontal alignment comes from the caller's modifier.
    Text(
        text,
        modifier = modifier.padding(vertical = Spacing.spacingM),
        style = MaterialTheme.typography.listHeader,
    )
}
