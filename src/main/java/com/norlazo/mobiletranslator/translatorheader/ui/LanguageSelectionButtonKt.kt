/*
 * Draws a rounded, tappable language picker button with the language title and, when the language
 * was detected, a trailing "detected" label. The caller passes string resource IDs, and the
 * composable resolves them itself. The Surface's clickable modifier sends taps to onClick and
 * gives assistive services a click label. Disabled buttons lower the content alpha of everything
 * inside.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.annotation.StringRes
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.Dp
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeColors
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadius12
import strings.StringKeys
import typography.detectedLabelStyle

@Composable
fun LanguageSelectionButton(
    @StringRes languageTitle: Int,
    @StringRes shortLanguageTitle: Int,
    isLanguageDetected: Boolean,
    modifier: Modifier = Modifier,
    languageTitleModifier: Modifier = Modifier,
    contentPadding: PaddingValues = PaddingValues(Spacing.spacingXs),
    minButtonHeight: Dp = Dimens.appBarHeight,
    backgroundColor: Color = ThemeColors.getDefaultLanguageSelectionButtonBackground(MaterialTheme.colors),
    contentColor: Color = ThemeColors.getDefaultLanguageSelectionButtonContent(MaterialTheme.colors),
    enabled: Boolean = true,
    onClick: () -> Unit,
    @StringRes onClickLabel: Int,
) {
    // Content is dimmed while the button is disabled
    CompositionLocalProvider(
        LocalContentAlpha provides if (enabled) ContentAlpha.high else ContentAlpha.disabled,
    ) {
        // The same shape is used for the clip and for the Surface. Because clip comes before
        // clickable, the click ripple stays inside the rounded corners the Surface draws.
        val shape = MaterialTheme.shapes.cornerRadius12
        // The caller's modifier is applied first, so any size or padding it sets sits outside the
        // clip and the click area.
        Surface(
            modifier =
            modifier
                .clip(shape)
                .clickable(
                    enabled = enabled,
                    onClickLabel = stringResource(onClickLabel),
                    onClick = onClick,
                ),
            shape = shape,
            color = backgroundColor,
            contentColor = contentColor,
        ) {
            // heightIn comes before padding, so the minimum height (appBarHeight by default)
            // includes the padding. SpaceBetween pushes the title to the start and the label to
            // the end when the row is wider than its content.
            Row(
                modifier =
                Modifier
                    .heightIn(min = minButtonHeight)
                    .padding(contentPadding),
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // Both the full and the short title strings are resolved here. They are passed on
                // with the detected flag and languageTitleModifier.
                LanguageTitle(
                    languageTitle = stringResource(languageTitle),
                    languageTitleShort = stringResource(shortLanguageTitle),
                    isLanguageDetected = isLanguageDetected,
                    modifier = languageTitleModifier,
                )

                // The label uses the same condition as isLanguageDetected above, so both always
                // appear or disappear together.
                if (isLanguageDetected) {
                    // As the row's last child, the label sits at the end edge. It uses
                    // detectedLabelStyle from the theme typography.
                    Text(
                        text = stringResource(StringKeys.l_detected),
                        style = MaterialTheme.typography.detectedLabelStyle,
                    )
                }
            }
        }
    }
}
