/*
 * Builds the paste action's style as an AppIcon.Resource holding the paste icon, its string key
 * and a lambda that reads pasteButtonContent from MaterialTheme colors when invoked.
 */
package prirovia.theme

import androidx.compose.material.MaterialTheme
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.ButtonStyles
import commonresources.StringKeys
import inputresources.InputIcons

val ButtonStyles.paste: AppIcon.Resource
    get() =
        AppIcon.Resource(
            InputIcons.icon_paste,
            StringKeys.paste_action,
            { MaterialTheme.colors.pasteButtonContent },
        )
