/*
 * Renders one row of the conversation language picker as a fixed-height list item. Its
 * accessibility description and its trailing microphone badge both depend on whether the language
 * supports transcription. The caller supplies the display text, click handler, style and outer
 * modifier. The row adds its own height, vertical padding and content description on top of that
 * modifier.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.components.DefaultListItem
import com.norlazo.mobiletranslator.uicomponents.components.ListItemStyle
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.selectedItemBackground
import com.norlazo.mobiletranslator.uicomponents.util.contentDescription
import app.conversation.theme.iconColor
import app.language.select.LanguageWithSupport
import strings.StringKeys

@Composable
fun ConversationLanguageListItem(
    languageWithSupport: LanguageWithSupport,
    text: AnnotatedString,
    onClick: () -> Unit,
    listItemStyle: ListItemStyle,
    modifier: Modifier,
) {
    // Read once so that the spoken description and the trailing badge always agree; isSupported is
    // what decides that a language counts as transcribable here.
    val supportsTranscription = languageWithSupport.isSupported
    // The row passes on any listItemStyle other than SELECTED as DEFAULT, so it only ever shows
    // the selected or the default look.
    DefaultListItem(
        text = text,
        onClick = onClick,
        modifier =
            modifier
                .height(44.dp)
                .padding(vertical = Spacing.spacingXxs)
                .contentDescription(
                    stringResource(
                        if (supportsTranscription) {
                            // Both description strings take the row's plain text (text.text, with
                            // styling dropped) as their format argument, so the announced label
                            // matches the visible one.
                            StringKeys.languageWithTranscriptionDescription
                        } else {
                            StringKeys.languageDescription
                        },
                        text.text,
                    ),
                ),
        paddingValues = PaddingValues(start = Spacing.spacingL, end = Spacing.spacingXs),
        listItemStyle = if (listItemStyle == ListItemStyle.SELECTED) listItemStyle else ListItemStyle.DEFAULT,
        trailingIcon = {
            // Marks languages that can be transcribed
            if (supportsTranscription) {
                // The badge is 36dp square including spacingS of inner padding, so the glyph is
                // smaller than 36dp. Padding comes after background in the chain, so the rounded
                // fill covers the full 36dp.
                AppIcon.microphone
                    .copy(tintColor = { MaterialTheme.colors.iconColor })
                    .Composable(
                        modifier =
                            Modifier
                                .size(36.dp)
                                .background(
                                    color = MaterialTheme.colors.selectedItemBackground,
                                    shape = RoundedCornerShape(8.dp),
                                )
                                .padding(Spacing.spacingS),
                    )
            }
        },
        verticalAlignment = Alignment.CenterVertically,
    )
}
