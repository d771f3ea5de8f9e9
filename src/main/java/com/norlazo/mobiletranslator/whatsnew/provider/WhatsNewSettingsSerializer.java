package com.norlazo.mobiletranslator.whatsnew.provider;

import androidx.datastore.core.t_2;

import com.norlazo.mobiletranslator.model.proto.WhatsNewSettings;

import java.io.InputStream;
import java.io.OutputStream;

import kotlin.collections.s_2;
import kotlin.coroutines.Continuation;

import q7.N_2;

public final class WhatsNewSettingsSerializer implements t_2 {

   public static final WhatsNewSettingsSerializer INSTANCE = new WhatsNewSettingsSerializer();
   /**
    * a() always returns this one shared instance.
    */
   private static final WhatsNewSettings defaultSettings = new WhatsNewSettings(
      s_2.m(), null, 2, null
   );
   /**
    * A fixed literal, unlike UserSettingsSerializer, which takes its version from WIRE_VERSION.
    */
   public static final int version = 8;


   private WhatsNewSettingsSerializer() {
   }


   @Override
   public Object b(Object settings, OutputStream stream, Continuation continuation) {
      return this.writeToSettings((WhatsNewSettings)settings, stream, continuation);
   }

   @Override
   public Object c(InputStream stream, Continuation continuation) {
      // Decoding errors are not caught here; they reach the caller.
      return WhatsNewSettings.ADAPTER.decode(stream);
   }

   @Override
   public WhatsNewSettings a() {
      return defaultSettings;
   }

   public Object writeToSettings(WhatsNewSettings settings, OutputStream stream, Continuation continuation) {
      // The write completes before returning; continuation is never used.
      WhatsNewSettings.ADAPTER.encode(stream, settings);
      return N_2.a;
   }
}
