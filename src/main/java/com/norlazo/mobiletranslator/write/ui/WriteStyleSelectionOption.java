/*
 * Wraps an optional WriteStyle for the selection UI, where null means no choice. In that case it
 * reports ordinal -1 and the default string key. Equality and hash depend on the wrapped style
 * alone.
 */
package com.norlazo.mobiletranslator.write.ui;

import app.translate.model.WriteStyle;
import strings.StringKeys;

public final class WriteStyleSelectionOption {

   private final WriteStyle writeStyle;


   public WriteStyleSelectionOption(WriteStyle writeStyle) {
      this.writeStyle = writeStyle;
   }

   public final int getStyleOrdinal() {
      int ordinal;
      if (this.writeStyle == null) {
         // -1 marks the unset option, apart from any non-negative ordinal a real style returns.
         ordinal = -1;
      } else {
         ordinal = this.writeStyle.ordinal();
      }

      return ordinal;
   }

   public final int getStyleResId() {
      int resId;
      if (this.writeStyle == null) {
         // With no style selected, the label falls back to the default write-style string.
         resId = StringKeys.writeStyleDefault;
      } else {
         resId = this.writeStyle.getStyle();
      }

      return resId;
   }

   public final WriteStyle getWriteStyle() {
      return this.writeStyle;
   }

   @Override
   public boolean equals(Object other) {
      if (this == other) {
         return true;
      }
      if (!(other instanceof WriteStyleSelectionOption)) {
         return false;
      }
      WriteStyleSelectionOption option = (WriteStyleSelectionOption)other;
      // Two options are equal when they hold the same WriteStyle reference, and two unset options
      // are also equal.
      return this.writeStyle == option.writeStyle;
   }

   @Override
   public int hashCode() {
      int hash;
      if (this.writeStyle == null) {
         // 0 for null keeps the hash consistent with equals, because all unset options are equal
         // to each other.
         hash = 0;
      } else {
         hash = this.writeStyle.hashCode();
      }

      return hash;
   }

   @Override
   public String toString() {
      return "WriteStyleSelectionOption(writeStyle=" + this.writeStyle + ')';
   }
}
