/*
 * Adds factory functions on the AppIcon companion that each pair a conversation icon with a
 * description key in a new AppIcon.Resource. The body and caption variants pass 0 instead of a
 * StringKeys entry.
 */
package app.conversation.theme

import app.conversation.icons.ConversationIcons
import app.conversation.strings.StringKeys
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

fun AppIcon.Companion.headlineTextStyle(): AppIcon.Resource = AppIcon.Resource(
    ConversationIcons.headline,
    StringKeys.headlineDescription
)

fun AppIcon.Companion.bodyTextStyle(): AppIcon.Resource = AppIcon.Resource(
    ConversationIcons.body,
    0
)

fun AppIcon.Companion.labelTextStyle(): AppIcon.Resource = AppIcon.Resource(
    ConversationIcons.label,
    StringKeys.labelDescription
)

fun AppIcon.Companion.captionTextStyle(): AppIcon.Resource = AppIcon.Resource(
    ConversationIcons.caption,
    0
)
