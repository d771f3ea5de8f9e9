/*
 * Three history states, each fixed to an isEnabled flag; only ENABLED reports true.
 */
package com.norlazo.mobiletranslator.common.translationHistory;

import kotlin.enums.EnumEntries;
import kotlin.enums.EnumEntriesKt;

public enum TranslationHistoryStatus {
   ENABLED(true),
   DISABLED(false),
   NEEDS_CONSENT(false);

   private static final EnumEntries entries = EnumEntriesKt.enumEntries(values());
   /**
    * DISABLED and NEEDS_CONSENT both hold false, so code that must tell them apart has to compare
    * the constant itself.
    */
   private final boolean isEnabled;

   private TranslationHistoryStatus(boolean isEnabled) {
      this.isEnabled = isEnabled;
   }

   public final boolean isEnabled() {
      return this.isEnabled;
   }
}
