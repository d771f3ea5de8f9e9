/*
 * Read-only view of a conversation: title, orientation and side, plus raw lists of turns and
 * messages.
 */
package com.norlazo.mobiletranslator.conversation.model;

import java.util.List;

public interface ConversationState2 {
   String getTitle();

   ConversationOrientation getOrientation();

   ConversationState getSide();

   List getTurns();

   List getMessages();
}
