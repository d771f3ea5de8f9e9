package com.norlazo.mobiletranslator.common.provider

import androidx.datastore.core.Serializer

import java.io.InputStream
import java.io.OutputStream

import app.companion.ExperimentOverrides
import app.companion.InAppUpdateCondition
import okio.ByteString
import proto.debug.DebugSettings

/**
 * DataStore serializer for DebugSettings. Both read and write finish without suspending.
 */
class AppSettingsSerializer private constructor() : Serializer<DebugSettings> {
   override val defaultValue: DebugSettings
      get() = defaultSettings

   override suspend fun writeTo(t: DebugSettings, output: OutputStream) = encodeSettings(t, output)

   override suspend fun readFrom(input: InputStream): DebugSettings {
      // Decoding failures are not caught here and reach the caller.
      return DebugSettings.ADAPTER.decode(input)
   }

   fun encodeSettings(settings: DebugSettings, output: OutputStream) {
      DebugSettings.ADAPTER.encode(output, settings)
      // Returns Unit directly, so the write never suspends.
   }

   companion object {
      @JvmField
      val instance = AppSettingsSerializer()
      const val version = 8

      // Created once and returned by every getDefaultValue call.
      private val defaultSettings = DebugSettings(emptyMap(), ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
            InAppUpdateCondition.DEFAULT, "", "", ByteString.EMPTY)
   }
}
