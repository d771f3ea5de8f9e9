package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.RawAudioFormat
import app.jalletor.Translations
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import dagger.internal.InstanceFactory
import dagger.internal.Provider
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.flow.Flow

class VoiceSessionFactoryImpl(
  private val delegateFactory: VoiceSessionCreator,
) : VoiceSession.VoiceSessionFactory {
  override fun create(
    sessionId: Translations,
    encoding: RawAudioFormat,
    encodedAudio: Flow<*>,
    coroutineScope: CoroutineScope,
    inputLanguage: SourceLanguage,
    translateLanguage: TargetLanguage,
    name: String?,
  ): VoiceSession {
    // Arguments pass through unchanged, and the delegate fills in the VoiceService from its
    // provider.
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
     * InstanceFactory wraps one VoiceSessionFactoryImpl, so every get() on the returned provider
     * gives back that same object.
     */
    @JvmStatic
    fun create(delegateFactory: VoiceSessionCreator): Provider<VoiceSession.VoiceSessionFactory> =
      InstanceFactory.create(VoiceSessionFactoryImpl(delegateFactory = delegateFactory))
  }
}
