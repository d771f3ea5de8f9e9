package com.norlazo.mobiletranslator.common.provider;

import androidx.datastore.core.Serializer;

import com.norlazo.mobiletranslator.model.proto.UserSettings;

import java.io.InputStream;
import java.io.OutputStream;

import okio.ByteString;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.collections.MapsKt;
import kotlin.coroutines.Continuation;

import app.translate.model.TargetLanguage;

/**
 * DataStore serializer for UserSettings. Both read and write finish without suspending.
 */
public final class UserSettingsSerializer implements Serializer<UserSettings> {
   public static final UserSettingsSerializer instance = new UserSettingsSerializer();
   private static final UserSettings defaultSettings;
   public static final int version = 8;

   static {
      // The language defaults are stored as enum names, so renaming those constants changes what
      // gets persisted.
      defaultSettings = new UserSettings("", UserSettingsKt.resolveOutputLanguage(TargetLanguage.Companion.getSystemDefault()).name(),
            TargetLanguage.Companion.getSystemDefault().toBaseLanguage().name(), CollectionsKt.emptyList(), CollectionsKt.emptyList(), 0, false, 100,
            MapsKt.emptyMap(), UserSettings.SelectedSavedTranslationsTab.HISTORY, ByteString.EMPTY);
   }

   private UserSettingsSerializer() {
   }

   @Override
   public UserSettings getDefaultValue() {
      return defaultSettings;
   }

   @Override
   public Object writeTo(UserSettings settings, OutputStream output, Continuation continuation) {
      return this.encodeSettings(settings, output, continuation);
   }

   @Override
   public Object readFrom(InputStream input, Continuation continuation) {
      // Decoding failures are not caught here and reach the caller.
      return UserSettings.ADAPTER.decode(input);
   }

   public Object encodeSettings(UserSettings settings, OutputStream output, Continuation continuation) {
      UserSettings.ADAPTER.encode(output, settings);
      // Returns Unit directly, so the write never suspends.
      return Unit.INSTANCE;
   }
}
