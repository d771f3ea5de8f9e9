/*
 * Serializer for WhatsNewSettings in a DataStore. Reads and writes go through
 * WhatsNewSettings.ADAPTER, and each finishes synchronously instead of suspending. An IOException
 * from either direction is rethrown unchecked, with the original error kept as the cause.
 */
package com.norlazo.mobiletranslator.whatsnew.provider;

import androidx.datastore.core.Serializer;

import com.norlazo.mobiletranslator.model.proto.WhatsNewSettings;

import java.io.InputStream;
import java.io.OutputStream;

import java.util.Collections;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import okio.ByteString;

public final class WhatsNewSettingsSerializer implements Serializer<WhatsNewSettings> {

   public static final WhatsNewSettingsSerializer INSTANCE = new WhatsNewSettingsSerializer();
   /**
    * Holds an empty list and no unknown fields, and getDefaultValue returns this same instance on
    * every call.
    */
   private static final WhatsNewSettings defaultSettings = new WhatsNewSettings(
      Collections.emptyList(), ByteString.EMPTY
   );
   public static final int version = 8;


   private WhatsNewSettingsSerializer() {
   }


   @Override
   public Object writeTo(WhatsNewSettings settings, OutputStream stream, Continuation<? super Unit> continuation) {
      return this.writeToSettings(settings, stream, continuation);
   }

   @Override
   public Object readFrom(InputStream stream, Continuation<? super WhatsNewSettings> continuation) {
      try {
         // Reads the entire stream as a single WhatsNewSettings message.
         return WhatsNewSettings.ADAPTER.decode(stream);
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
   }

   @Override
   public WhatsNewSettings getDefaultValue() {
      return defaultSettings;
   }

   /**
    * Writes the encoded message, then returns Unit.INSTANCE as the result of a finished suspend
    * call.
    */
   public Object writeToSettings(WhatsNewSettings settings, OutputStream stream, Continuation<? super Unit> continuation) {
      try {
         WhatsNewSettings.ADAPTER.encode(stream, settings);
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
      return Unit.INSTANCE;
   }
}
