/*
 * Shows a paste button only while the clipboard holds text, and on tap passes the trimmed
 * clipboard text to the caller's callback. PasteButton checks the clipboard through
 * hasClipboardText during composition, then wraps a themed surface in ShrinkWithIme, with the
 * caller's flag and the device type deciding whether the shrunk form is requested.
 */
package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalWindowInfo
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp

import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.util.DeviceConfiguration
import com.norlazo.mobiletranslator.uicomponents.theme.ButtonStyles
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.ShrinkWithIme
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import prirovia.theme.paste
import prirovia.theme.pasteButtonBackground
import prirovia.theme.pasteButtonContent

import resources.Strings

@Composable
fun PasteButton(
    shrinkPasteButtonWithIme: Boolean,
    modifier: Modifier = Modifier,
    onTextPasted: (String) -> Unit,
) {
    // When the clipboard has no text, nothing is emitted, so the caller's modifier and padding
    // take no effect either.
    if (hasClipboardText()) {
        val clipboardManager = LocalClipboardManager.current
        // The shrunk form is requested only on non-tablets and only when the caller asks. For
        // example, a tablet with shrinkPasteButtonWithIme true still passes false.
        val showShrunkIcon = !DeviceConfiguration.isTablet && shrinkPasteButtonWithIme

        ShrinkWithIme(
            modifier.padding(
                start = Spacing.spacingM,
                bottom = Spacing.spacingL,
            ),
            showShrunkIcon,
        ) {
            Surface(
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.PasteButton),
                shape = RoundedCornerShape(Spacing.spacingS),
                color = MaterialTheme.colors.pasteButtonBackground,
                contentColor = MaterialTheme.colors.pasteButtonContent,
            ) {
                // The clipboard is read again at tap time, so the pasted text is whatever is
                // current then. A null clip becomes an empty string, and surrounding whitespace is
                // dropped, so "  hi \n" arrives as "hi".
                Row(
                    modifier = Modifier
                        .clickable { onTextPasted(clipboardManager.getText()?.text.orEmpty().trim()) }
                        .padding(
                            start = 10.dp,
                            top = Spacing.spacingS,
                            end = Spacing.spacingL,
                            bottom = Spacing.spacingS,
                        ),
                    horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXs),
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // The icon comes from the paste button style and sits before the label, spaced
                    // by spacingXs.
                    ButtonStyles.paste.Composable()
                    Text(
                        text = stringResource(id = Strings.PasteButtonLabel),
                        style = MaterialTheme.typography.button,
                    )
                }
            }
        }
    }
}

/**
 * The clipboard query is not observable state, so the result is only as fresh as the last
 * recomposition. The focus read below refreshes it when the user returns from another window.
 */
@Composable
private fun hasClipboardText(): Boolean {
    // Reading the focus state makes this recompose when the window focus changes
    LocalWindowInfo.current.isWindowFocused
    return LocalClipboardManager.current.hasText()
}
