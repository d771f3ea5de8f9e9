// The app's standard filled and outlined text buttons.
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.Spacer
import androidx.compose.foundation.layout.size
import androidx.compose.foundation.layout.width
import androidx.compose.material.Button
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.defaultFilledButtonBackground
import com.norlazo.mobiletranslator.uicomponents.theme.defaultFilledButtonContent
import com.norlazo.mobiletranslator.uicomponents.theme.neutralOrWhite

/**
 * A filled Material button that shows text in the button typography. By default, its background
 * and content colours are the theme's defaultFilledButtonBackground and
 * defaultFilledButtonContent, while the disabled colours keep ButtonDefaults.buttonColors' own
 * defaults. Passing colors replaces all of them.
 */
@Composable
fun DefaultFilledButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.buttonColors(
        backgroundColor = MaterialTheme.colors.defaultFilledButtonBackground,
        contentColor = MaterialTheme.colors.defaultFilledButtonContent,
    ),
) {
    Button(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        colors = colors,
    ) {
        // No colour is set here, so unless the typography style carries one, the text takes the
        // button's content colour from colors.
        Text(text = text, style = MaterialTheme.typography.button)
    }
}

/**
 * A given icon is drawn before the text, at icon size.
 */
@Composable
fun DefaultOutlinedButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier,
    icon: AppIcon? = null,
    enabled: Boolean = true,
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
        contentColor = MaterialTheme.colors.neutralOrWhite,
    ),
    border: BorderStroke? = ButtonDefaults.outlinedBorder,
    textColor: Color = Color.Unspecified,
) {
    // The default border is ButtonDefaults.outlinedBorder. Passing null draws no outline, and the
    // transparent default background then leaves only the text and icon visible.
    OutlinedButton(
        onClick = onClick,
        modifier = modifier,
        enabled = enabled,
        border = border,
        colors = colors,
    ) {
        if (icon != null) {
            // Sized with Dimens.iconSize, which is 24dp.
            icon.Composable(Modifier.size(Dimens.iconSize))
            // The 8dp gap is added only together with an icon, so a text-only button has no
            // leading space.
            Spacer(Modifier.width(Spacing.spacingS))
        }
        // textColor defaults to Unspecified, which leaves the colour to the style or to the
        // content colour (neutralOrWhite by default). Any set textColor overrides both, even while
        // the button is disabled.
        Text(text = text, color = textColor, style = MaterialTheme.typography.button)
    }
}
