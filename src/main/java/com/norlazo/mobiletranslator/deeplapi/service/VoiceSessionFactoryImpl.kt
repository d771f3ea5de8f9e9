/*
 * Adapts VoiceSessionCreator to the VoiceSession.VoiceSessionFactory interface by forwarding every
 * create argument unchanged to the creator's createSession, which adds the VoiceService.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.RawAudioFormat
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import stream.Participant

class VoiceSessionFactoryImpl(
  private val delegateFactory: VoiceSessionCreator,
) : VoiceSession.VoiceSessionFactory {
  override fun create(
    sessionId: VoiceSessionId,
    encoding: RawAudioFormat,
    encodedAudio: Flow<IndexedValue<Participant<ByteBuffer>>>,
    coroutineScope: CoroutineScope,
    inputLanguage: SourceLanguage,
    translateLanguage: TargetLanguage,
    name: String?,
  ): VoiceSession {
    return delegateFactory.createSession(
      sessionId = sessionId,
      encoding = encoding,
      encodedAudio = encodedAudio,
      coroutineScope = coroutineScope,
      inputLanguage = inputLanguage,
      translateLanguage = translateLanguage,
      name = name,
    )
  }

  companion object Factory {
    /**
     * InstanceFactory wraps the single VoiceSessionFactoryImpl built here, so the returned
     * provider hands out that same factory on every get, while each create call still builds a new
     * session.
     */
    @JvmStatic
    fun create(delegateFactory: VoiceSessionCreator): Provider<VoiceSession.VoiceSessionFactory> =
      InstanceFactory.create(VoiceSessionFactoryImpl(delegateFactory = delegateFactory))
  }
}
