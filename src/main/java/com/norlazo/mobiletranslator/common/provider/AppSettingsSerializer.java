package com.norlazo.mobiletranslator.common.provider;

import androidx.datastore.core.Serializer;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.Unit;
import kotlin.coroutines.Continuation;

import com.norlazo.mobiletranslator.core.proto.ExperimentOverrides;
import com.norlazo.mobiletranslator.core.proto.InAppUpdateCondition;
import kotlin.collections.MapsKt;
import okio.ByteString;
import proto.debug.DebugSettings;

/**
 * DataStore serializer for DebugSettings. Both read and write finish without suspending.
 */
public final class AppSettingsSerializer implements Serializer<DebugSettings> {
   public static final AppSettingsSerializer instance = new AppSettingsSerializer();
   private static final DebugSettings defaultSettings;
   public static final int version = 8;

   static {
      // Created once and returned by every getDefaultValue call.
      defaultSettings = new DebugSettings(MapsKt.emptyMap(), ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
            InAppUpdateCondition.DEFAULT, "", "", ByteString.EMPTY);
   }

   private AppSettingsSerializer() {
   }

   @Override
   public DebugSettings getDefaultValue() {
      return defaultSettings;
   }

   @Override
   public Object writeTo(DebugSettings settings, OutputStream output, Continuation continuation) {
      return this.encodeSettings(settings, output, continuation);
   }

   @Override
   public Object readFrom(InputStream input, Continuation continuation) {
      // Decoding failures are not caught here and reach the caller.
      return DebugSettings.ADAPTER.decode(input);
   }

   public Object encodeSettings(DebugSettings settings, OutputStream output, Continuation continuation) {
      DebugSettings.ADAPTER.encode(output, settings);
      // Returns Unit directly, so the write never suspends.
      return Unit.INSTANCE;
   }
}
