/*
 * Creates VoiceSession objects, pairing per-session arguments with a VoiceService taken from an
 * injected provider. The instance createSession resolves the provider on every call and forwards
 * everything to the companion's createSession, which simply constructs the session. The static
 * create only wraps the provider.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.RawAudioFormat
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import javax.inject.Provider
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import stream.Participant

class VoiceSessionCreator(
   private val voiceServiceProvider : Provider<VoiceService>
) {
  companion object Factory{
    /**
     * Takes the VoiceService explicitly, so it can be used without a provider; each call returns a
     * new VoiceSession.
     */
    fun createSession(
      voiceService : VoiceService,
      sessionId: VoiceSessionId,
      encoding: RawAudioFormat,
      encodedAudio: Flow<IndexedValue<Participant<ByteBuffer>>>,
      coroutineScope: CoroutineScope,
      inputLanguage: SourceLanguage,
      translateLanguage: TargetLanguage,
      name: String?,
    )  : VoiceSession{
      return VoiceSession(
        voiceService = voiceService,
        sessionId = sessionId,
        encoding = encoding,
        encodedAudio = encodedAudio,
        coroutineScope = coroutineScope,
        inputLanguage = inputLanguage,
        translateLanguage = translateLanguage,
        name = name,
      )
    }
    @JvmStatic
    fun create(
      voiceServiceProvider : Provider<VoiceService>
    )  : VoiceSessionCreator{
      return VoiceSessionCreator(voiceServiceProvider)
    }
  }

  fun createSession(
    sessionId: VoiceSessionId,
    encoding: RawAudioFormat,
    encodedAudio: Flow<IndexedValue<Participant<ByteBuffer>>>,
    coroutineScope: CoroutineScope,
    inputLanguage: SourceLanguage,
    translateLanguage: TargetLanguage,
    name: String?,
  )  : VoiceSession{
    // This call resolves to the companion overload because it passes voiceService, a parameter the
    // member version lacks; a VoiceService is requested from the provider for each session.
    return createSession(
      voiceService = voiceServiceProvider.get(),
      sessionId = sessionId,
      encoding = encoding,
      encodedAudio = encodedAudio,
      coroutineScope = coroutineScope,
      inputLanguage = inputLanguage,
      translateLanguage = translateLanguage,
      name = name,
    )
  }

}
