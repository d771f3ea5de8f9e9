/*
 * Lays out a compact translator header on the app top bar in the primary colours. A top row
 * holding an icon and a caller-supplied menu sits above the language selection header in its
 * MINI_TRANSLATOR style. The header is declared on TextActionsHost, so callers need that receiver
 * in scope.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AppTopBar
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import androidx.compose.material.MaterialTheme

/**
 * Passes no fixed height and zero content padding, so the column's content sets the bar's height
 * and each child applies its own insets.
 */
@Composable
fun TextActionsHost.MiniTranslatorHeader(
    modifier: Modifier = Modifier,
    menu: @Composable () -> Unit,
) = AppTopBar(
    modifier = modifier,
    backgroundColor = MaterialTheme.colors.primary,
    contentColor = MaterialTheme.colors.onPrimary,
    fixedHeight = null,
    contentPadding = PaddingValues(0.dp),
    content = {
        Column {
            MiniTranslatorHeaderTopRow(
                modifier = Modifier.fillMaxWidth(),
                menu = menu,
            )
            // IntrinsicSize.Max sizes the selector to its content's maximum intrinsic height, so
            // children that fill the height line up. With no bottom padding, it sits flush with
            // the bar's lower edge.
            TranslatorLanguageSelectionHeaderComponent(
                modifier = Modifier
                    .height(IntrinsicSize.Max)
                    .fillMaxWidth()
                    .padding(
                        start = Spacing.spacingL,
                        top = Spacing.spacingL,
                        end = Spacing.spacingL,
                    ),
                style = HeaderLanguageSelectorKind.MINI_TRANSLATOR,
            )
        }
    },
)

@Composable
fun MiniTranslatorHeaderTopRow(
    modifier: Modifier,
    menu: @Composable () -> Unit,
) = Row(
    modifier = modifier
        .padding(
            start = Spacing.spacingL,
            top = 0.dp,
            end = Spacing.spacingXs,
            bottom = 0.dp,
        ),
    horizontalArrangement = Arrangement.SpaceBetween,
    verticalAlignment = Alignment.CenterVertically,
) {
    // The icon is drawn at a fixed 20dp square whatever the row's height.
    AppIcon.fileIcon.Composable(Modifier.size(20.dp))
    // The weighted spacer takes all leftover width and pushes the menu to the end, so SpaceBetween
    // has no free space left to distribute.
    Spacer(modifier = Modifier.weight(1f))
    menu()
}
