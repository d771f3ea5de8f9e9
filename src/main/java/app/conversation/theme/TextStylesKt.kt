package app.conversation.theme

import app.conversation.icons.ConversationIcons
import app.conversation.strings.StringKeys
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

fun AppIcon.Companion.headlineTextStyle(): AppIcon.ResourceIcon = AppIcon.ResourceIcon(
    ConversationIcons.headline,
    StringKeys.headlineDescription
)

/**
 * Body and caption pass 0 as the description, where headline and label pass a string key.
 */
fun AppIcon.Companion.bodyTextStyle(): AppIcon.ResourceIcon = AppIcon.ResourceIcon(
    ConversationIcons.body,
    0
)

fun AppIcon.Companion.labelTextStyle(): AppIcon.ResourceIcon = AppIcon.ResourceIcon(
    ConversationIcons.label,
    StringKeys.labelDescription
)

fun AppIcon.Companion.captionTextStyle(): AppIcon.ResourceIcon = AppIcon.ResourceIcon(
    ConversationIcons.caption,
    0
)
