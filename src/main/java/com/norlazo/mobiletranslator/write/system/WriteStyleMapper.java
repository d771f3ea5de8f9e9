/*
 * Turns a write-style selection event into an analytics UiEvent. The event class is chosen by the
 * type of the selected style, and the result is null when nothing is selected.
 */
package com.norlazo.mobiletranslator.write.system;

import analytics.mapper.UiEvent;
import app.translate.model.WriteStyle;
import kotlin.NoWhenBranchMatchedException;

public abstract class WriteStyleMapper {

   public static final UiEvent.WriteEvent mapToWriteStyle(WriteStyleSystem.WriteStyleEvent.WriteStyleSelected event) {
      return buildWriteStyle(event);
   }

   private static final UiEvent.WriteEvent buildWriteStyle(WriteStyleSystem.WriteStyleEvent.WriteStyleSelected event) {
      UiEvent.WriteEvent writeEvent = null;
      WriteStyle writeStyle = event.getWriteStyle();
      WriteStyle.WriteStyleType type;
      // A null style and a style with a null type both leave type null, and the mapper then
      // returns null.
      if (writeStyle != null) {
         type = writeStyle.getType();
      } else {
         type = null;
      }

      // No event is produced when no style is selected
      if (type != null) {
         switch (type) {
         // Both branches pass on the event's own WriteStyle unchanged; only the event class
         // differs.
         case STYLE:
            writeEvent = new UiEvent.WriteEvent.WriteStyleSelected(event.getWriteStyle());
            break;
         case TONE:
            writeEvent = new UiEvent.WriteEvent.WriteToneSelected(event.getWriteStyle());
            break;
         default:
            // Any type other than STYLE or TONE throws here instead of returning null.
            throw new NoWhenBranchMatchedException();
         }
      }

      return writeEvent;
   }
}
