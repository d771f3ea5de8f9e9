/*
 * Exposes the ConversationShapes object through Dimens, whatever the receiver is.
 */
package app.conversation.theme

import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

val Dimens.shapes: ConversationShapes
    get() = ConversationShapes
