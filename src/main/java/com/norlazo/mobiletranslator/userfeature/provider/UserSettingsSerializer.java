package com.norlazo.mobiletranslator.userfeature.provider;

import androidx.datastore.core.Serializer;

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet;
import userfeatures.UserFeatureSettings;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.coroutines.Continuation;

import kotlin.Unit;

public final class UserSettingsSerializer implements Serializer<UserFeatureSettings> {

   public static final UserSettingsSerializer INSTANCE = new UserSettingsSerializer();
   /**
    * getDefaultValue() always returns this one shared instance.
    */
   private static final UserFeatureSettings defaultSettings = new UserFeatureSettings(null, null, null, 7, null);
   public static final int version;


   static {
      // Follows UserFeatureSet.WIRE_VERSION instead of a literal, so both change together.
      version = UserFeatureSet.WIRE_VERSION;
   }

   private UserSettingsSerializer() {
   }


   @Override
   public Object writeTo(UserFeatureSettings settings, OutputStream stream, Continuation continuation) {
      return this.writeToSettings(settings, stream, continuation);
   }

   @Override
   public Object readFrom(InputStream stream, Continuation continuation) {
      // Decoding errors are not caught here; they reach the caller.
      return UserFeatureSettings.ADAPTER.decode(stream);
   }

   @Override
   public UserFeatureSettings getDefaultValue() {
      return defaultSettings;
   }

   public Object writeToSettings(UserFeatureSettings settings, OutputStream stream, Continuation continuation) {
      // The write completes before returning; continuation is never used.
      UserFeatureSettings.ADAPTER.encode(stream, settings);
      return Unit.INSTANCE;
   }
}
