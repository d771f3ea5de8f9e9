package com.norlazo.mobiletranslator.common.provider

import androidx.datastore.core.Serializer

import com.norlazo.mobiletranslator.model.proto.UserSettings

import java.io.InputStream
import java.io.OutputStream

import okio.ByteString

import app.translate.model.TargetLanguage

/**
 * DataStore serializer for UserSettings. Both read and write finish without suspending.
 */
class UserSettingsSerializer private constructor() : Serializer<UserSettings> {
   override val defaultValue: UserSettings
      get() = defaultSettings

   override suspend fun writeTo(t: UserSettings, output: OutputStream) = encodeSettings(t, output)

   override suspend fun readFrom(input: InputStream): UserSettings {
      // Decoding failures are not caught here and reach the caller.
      return UserSettings.ADAPTER.decode(input)
   }

   fun encodeSettings(settings: UserSettings, output: OutputStream) {
      UserSettings.ADAPTER.encode(output, settings)
      // Returns Unit directly, so the write never suspends.
   }

   companion object {
      @JvmField
      val instance = UserSettingsSerializer()
      const val version = 8

      // The language defaults are stored as enum names, so renaming those constants changes what
      // gets persisted.
      private val defaultSettings = UserSettings("", resolveOutputLanguage(TargetLanguage.systemDefault).name,
            TargetLanguage.systemDefault.toBaseLanguage().name, emptyList(), emptyList(), 0, false, 100,
            emptyMap(), UserSettings.SelectedSavedTranslationsTab.HISTORY, ByteString.EMPTY)
   }
}
