/*
 * Dagger factory that fetches four dependencies from their providers on every get() call and
 * passes them to a new VoiceService, so each call yields a fresh instance.
 */
package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import dagger.internal.Factory
import voice.adapter.app.VoiceService as VoiceClient

class VoiceServiceFactory(private val authorizedGrpcCallWrapper: javax.inject.Provider<*>, private val breadcrumbCollector: javax.inject.Provider<*>, private val voiceClient: javax.inject.Provider<*>, private val connectivityHelper: javax.inject.Provider<*>) : Factory<VoiceService> {
  /**
   * The providers are untyped, so each result is cast to its concrete type here; a provider that
   * yields another type fails with ClassCastException at this call.
   */
  override fun get(): VoiceService = build((authorizedGrpcCallWrapper.get() as AuthorizedGrpcCallWrapper), (breadcrumbCollector.get() as EventChannel), (voiceClient.get() as VoiceClient), (connectivityHelper.get() as ConnectivityHelper))

  companion object {
    // Only stores the providers; nothing is resolved until get().
    @JvmStatic
    fun create(authorizedGrpcCallWrapper: javax.inject.Provider<*>, breadcrumbCollector: javax.inject.Provider<*>, voiceClient: javax.inject.Provider<*>, connectivityHelper: javax.inject.Provider<*>): VoiceServiceFactory = VoiceServiceFactory(authorizedGrpcCallWrapper, breadcrumbCollector, voiceClient, connectivityHelper)

    // Takes already resolved dependencies, bypassing the providers.
    fun build(authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper, breadcrumbCollector: EventChannel, voiceClient: VoiceClient, connectivityHelper: ConnectivityHelper): VoiceService = VoiceService(authorizedGrpcCallWrapper, breadcrumbCollector, voiceClient, connectivityHelper)
  }
}
