/*
 * Binds one voice translation session's inputs to EventMapper. Each overridden property just
 * returns the matching constructor argument, so the base class reads the session id, audio flow
 * and format, languages, scope, repository and optional name from here. The optional name is
 * exposed as translationStreamId. Sessions are created through VoiceSessionFactory, whose create
 * takes every argument except the VoiceService.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import app.jalletor.RawAudioFormat
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import kotlinx.coroutines.CoroutineScope
import java.nio.ByteBuffer
import kotlinx.coroutines.flow.Flow
import stream.Participant

class VoiceSession(
  private val voiceService: VoiceService,
  private val sessionId: VoiceSessionId,
  private val encoding: RawAudioFormat,
  private val encodedAudio: Flow<IndexedValue<Participant<ByteBuffer>>>,
  private val coroutineScope: CoroutineScope,
  private val inputLanguage: SourceLanguage,
  private val translateLanguage: TargetLanguage,
  private val name: String?,
) : EventMapper() {
  override val translationStreamId: String?
    get() = name
  override val scope: CoroutineScope
    get() = coroutineScope
  override val audioFlow: Flow<IndexedValue<Participant<ByteBuffer>>>
    get() = encodedAudio
  override val audioSource: RawAudioFormat
    get() = encoding
  override val sourceLanguage: SourceLanguage
    get() = inputLanguage
  override val voiceSessionId: VoiceSessionId
    get() = sessionId
  override val targetLanguage: TargetLanguage
    get() = translateLanguage
  override val sessionRepository: VoiceService
    get() = voiceService

  /**
   * Callers supply everything per session, and the implementation fills in the VoiceService, as
   * VoiceSessionFactoryImpl does through VoiceSessionCreator.
   */
  interface VoiceSessionFactory {
    fun create(
      sessionId: VoiceSessionId,
      encoding: RawAudioFormat,
      encodedAudio: Flow<IndexedValue<Participant<ByteBuffer>>>,
      coroutineScope: CoroutineScope,
      inputLanguage: SourceLanguage,
      translateLanguage: TargetLanguage,
      name: String?,
    ): VoiceSession
  }
}
