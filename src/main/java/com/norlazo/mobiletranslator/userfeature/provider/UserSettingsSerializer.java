/*
 * Serializer for UserFeatureSettings in a DataStore. It encodes and decodes through the message
 * type's ADAPTER and rethrows I/O failures as UncheckedIOException. Both directions finish on the
 * calling thread and return their result directly instead of suspending on the continuation.
 */
package com.norlazo.mobiletranslator.userfeature.provider;

import androidx.datastore.core.Serializer;

import userfeatures.UserFeatureSettings;
import okio.ByteString;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class UserSettingsSerializer implements Serializer<UserFeatureSettings> {

   public static final UserSettingsSerializer INSTANCE = new UserSettingsSerializer();
   /**
    * getDefaultValue() always returns this one shared instance.
    */
   private static final UserFeatureSettings defaultSettings = new UserFeatureSettings(null, null, ByteString.EMPTY);
   public static final int version;


   static {
      version = 1;
   }

   private UserSettingsSerializer() {
   }


   @Override
   public Object writeTo(UserFeatureSettings settings, OutputStream stream, Continuation continuation) {
      return this.writeToSettings(settings, stream, continuation);
   }

   @Override
   public Object readFrom(InputStream stream, Continuation continuation) {
      try {
         // Decodes the whole stream as one encoded message.
         return UserFeatureSettings.ADAPTER.decode(stream);
      } catch (java.io.IOException e) {
         // The error is wrapped because these overrides declare no checked exception; the original
         // IOException remains the cause.
         throw new java.io.UncheckedIOException(e);
      }
   }

   @Override
   public UserFeatureSettings getDefaultValue() {
      return defaultSettings;
   }

   /**
    * Encodes the settings into the stream, then returns Unit.INSTANCE, the value a finished
    * Unit-returning suspend call yields.
    */
   public Object writeToSettings(UserFeatureSettings settings, OutputStream stream, Continuation continuation) {
      try {
         UserFeatureSettings.ADAPTER.encode(stream, settings);
      } catch (java.io.IOException e) {
         throw new java.io.UncheckedIOException(e);
      }
      return Unit.INSTANCE;
   }
}
