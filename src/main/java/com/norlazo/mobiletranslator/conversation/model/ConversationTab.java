/*
 * Three conversation tabs, Input, Translation and Everything, with ordinals 0 to 2 in declaration
 * order.
 */
package com.norlazo.mobiletranslator.conversation.model;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum ConversationTab {
   Input,
   Translation,
   Everything;

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
}
