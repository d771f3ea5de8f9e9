/*
 * Event type with one case, CopyPressed, a stateless singleton whose private constructor leaves
 * CopyPressed.instance as the only value made in code.
 */
package com.norlazo.mobiletranslator.common.system;

public interface SystemEvent {
   public static final class CopyPressed implements SystemEvent {
      public static final CopyPressed instance = new CopyPressed();

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            // Any CopyPressed equals any other, so comparisons work by type rather than by
            // identity.
            return !(other instanceof CopyPressed) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         // A constant hash stays consistent with equals because all CopyPressed values compare
         // equal.
         return -1251282100;
      }

      @Override
      public String toString() {
         return "CopyPressed";
      }

      private CopyPressed() {
      }
   }
}
