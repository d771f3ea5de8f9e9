/*
 * Builds the user icon as a ResourceIcon whose trailing lambda returns accountStatusContent from
 * the current MaterialTheme colors.
 */
package theme

import androidx.compose.material.MaterialTheme
import autocompletion.AutocompletionFlowId
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import resources.StringKeys

fun AppIcon.Companion.createUserIcon(): AppIcon.ResourceIcon = AppIcon.ResourceIcon(
    id = AutocompletionFlowId,
    resourceId = StringKeys.userIcon
) {
    MaterialTheme.colors.accountStatusContent
}
