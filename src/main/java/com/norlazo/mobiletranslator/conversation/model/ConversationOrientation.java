/*
 * Models the conversation layout as two cases: a shared SideBySide singleton and FaceToFace, which
 * carries an isUpSideDown flag. flip inverts that flag on FaceToFace and leaves SideBySide
 * unchanged. On either case, toggle delegates to OrientationSwitch.toggle, which switches to the
 * other case. Both cases compare by value, so a newly built FaceToFace equals any other FaceToFace
 * with the same flag.
 */
package com.norlazo.mobiletranslator.conversation.model;

import kotlin.NoWhenBranchMatchedException;

public interface ConversationOrientation {
   ConversationOrientation flip();

   ConversationOrientation toggle();

   public static final class SideBySide implements ConversationOrientation {
      public static final SideBySide instance = new SideBySide();

      @Override
      public SideBySide flip() {
         return this;
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else {
            return !(other instanceof SideBySide) ? false : true;
         }
      }

      @Override
      public int hashCode() {
         return 308977074;
      }

      @Override
      public ConversationOrientation toggle() {
         return OrientationSwitch.toggle(this);
      }

      @Override
      public String toString() {
         return "SideBySide";
      }

      private SideBySide() {
      }
   }

   public static final class FaceToFace implements ConversationOrientation {
      private final boolean isUpSideDown;

      public FaceToFace(boolean isUpSideDown) {
         this.isUpSideDown = isUpSideDown;
      }

      @Override
      public FaceToFace flip() {
         // XOR with true negates the flag: FaceToFace(false).flip() gives FaceToFace(true), and
         // flipping twice returns a value equal to the start.
         return new FaceToFace(this.isUpSideDown ^ true);
      }

      @Override
      public boolean equals(Object other) {
         if (this == other) {
            return true;
         } else if (!(other instanceof FaceToFace)) {
            return false;
         } else {
            return this.isUpSideDown == ((FaceToFace)other).isUpSideDown;
         }
      }

      @Override
      public int hashCode() {
         // The hash comes only from the single field, matching what equals compares.
         return Boolean.hashCode(this.isUpSideDown);
      }

      @Override
      public String toString() {
         boolean upSideDown = this.isUpSideDown;
         StringBuilder builder = new StringBuilder();
         builder.append("FaceToFace(isUpSideDown=");
         builder.append(upSideDown);
         builder.append(")");
         return builder.toString();
      }

      public final boolean isUpSideDown() {
         return this.isUpSideDown;
      }

      @Override
      public ConversationOrientation toggle() {
         return OrientationSwitch.toggle(this);
      }
   }

   public abstract static class OrientationSwitch {
      public static ConversationOrientation toggle(ConversationOrientation orientation) {
         ConversationOrientation toggled;
         if (orientation instanceof SideBySide) {
            // Entering face-to-face always starts upright, so an earlier upside-down state is
            // lost: FaceToFace(true).toggle().toggle() yields FaceToFace(false).
            toggled = new FaceToFace(false);
         } else {
            // Any ConversationOrientation other than these two cases matches no branch and throws
            // NoWhenBranchMatchedException.
            if (!(orientation instanceof FaceToFace)) {
               throw new NoWhenBranchMatchedException();
            }

            // Leaving face-to-face ignores the flag and returns the shared SideBySide instance.
            toggled = SideBySide.instance;
         }

         return toggled;
      }
   }
}
