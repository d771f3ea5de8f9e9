package prirovia.theme

import androidx.compose.material.MaterialTheme
import homescreen.theme.ButtonStyles
import commonresources.StringKeys
import inputresources.InputIcons

/**
 * A new ResourceIcon is built on each read. The colour lambda reads MaterialTheme.colors, so it
 * must run in composition.
 */
val ButtonStyles.Companion.paste: ButtonStyles.ResourceIcon
    get() =
        ButtonStyles.ResourceIcon(
            InputIcons.icon_paste,
            StringKeys.paste_action,
            { MaterialTheme.colors.pasteButtonContent },
        )
