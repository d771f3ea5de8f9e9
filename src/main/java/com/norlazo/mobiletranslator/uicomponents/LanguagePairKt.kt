/*
 * Builds a one-line label that reads as the input language name, a space, an inline arrow icon, a
 * space and the output language name. LanguagePair resolves both titles from string resources and
 * passes them to buildLanguagePairString. That function returns the styled text and a map of
 * inline content. Both go to Text together, so the arrow placeholder can be drawn as the icon.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.Placeholder
import androidx.compose.ui.text.PlaceholderVerticalAlign
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.unit.TextUnit
import com.norlazo.mobiletranslator.core.model.contentMap
import com.norlazo.mobiletranslator.core.model.normalizeSpaces
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

@Composable
fun LanguagePair(
    inputLanguage: SourceLanguage,
    outputLanguage: TargetLanguage,
    arrowWidth: TextUnit,
    arrowHeight: TextUnit,
    modifier: Modifier = Modifier,
    arrowIcon: AppIcon = AppIcon.forward,
    style: TextStyle = LocalTextStyle.current
) {
    // The Pair carries the AnnotatedString first and the inline-content map second. Text needs
    // both, or the arrow slot has nothing to draw.
    val languagePair = buildLanguagePairString(
        inputLanguage = stringResource(inputLanguage.title),
        outputLanguage = stringResource(outputLanguage.title),
        arrowIcon = arrowIcon,
        arrowWidth = arrowWidth,
        arrowHeight = arrowHeight
    )
    Text(
        text = languagePair.first,
        modifier = modifier,
        inlineContent = languagePair.second,
        style = style
    )
}

private fun buildLanguagePairString(
    inputLanguage: String,
    outputLanguage: String,
    arrowIcon: AppIcon,
    arrowWidth: TextUnit,
    arrowHeight: TextUnit
): Pair<AnnotatedString, Map<String, InlineTextContent>> {
    // LinkedHashMap keeps entries in insertion order. The map is handed to Text as inlineContent.
    val inlineContent = LinkedHashMap<String, InlineTextContent>()
    val builder = AnnotatedString.Builder()
    builder.append(inputLanguage.normalizeSpaces())
    builder.append(" ")
    // The arrow between both languages is rendered as an inline icon
    inlineContent.putAll(
        builder.contentMap(
            InlineTextContent(
                Placeholder(arrowWidth, arrowHeight, PlaceholderVerticalAlign.Center)
            ) {
                // The icon is laid out in a box of arrowWidth by arrowHeight and centered
                // vertically on the text line.
                arrowIcon.Composable()
            }
        )
    )
    builder.append(" ")
    builder.append(outputLanguage.normalizeSpaces())
    return builder.toAnnotatedString() to inlineContent
}
