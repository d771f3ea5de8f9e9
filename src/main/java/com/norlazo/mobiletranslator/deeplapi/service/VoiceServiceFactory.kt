package com.norlazo.mobiletranslator.deeplapi.service

import com.norlazo.auth.service.AuthorizedGrpcCallWrapper
import com.norlazo.mobiletranslator.core.util.ConnectivityHelper
import com.norlazo.mobiletranslator.core.util.EventChannel
import di.Provider
import voice.VoiceClient

/**
 * Providers are stored untyped, so nothing is resolved until get().
 */
class VoiceServiceFactory(private val authorizedGrpcCallWrapper: inject.Provider<*>, private val breadcrumbCollector: inject.Provider<*>, private val voiceClient: inject.Provider<*>, private val connectivityHelper: inject.Provider<*>) : Provider<VoiceService> {
  /**
   * Each call resolves all four providers again and builds a new VoiceService; a provider
   * returning the wrong type fails here with ClassCastException rather than at construction.
   */
  override fun get(): VoiceService = build((authorizedGrpcCallWrapper.get() as AuthorizedGrpcCallWrapper), (breadcrumbCollector.get() as EventChannel), (voiceClient.get() as VoiceClient), (connectivityHelper.get() as ConnectivityHelper))

  companion object {
    @JvmStatic
    fun create(authorizedGrpcCallWrapper: inject.Provider<*>, breadcrumbCollector: inject.Provider<*>, voiceClient: inject.Provider<*>, connectivityHelper: inject.Provider<*>): VoiceServiceFactory = VoiceServiceFactory(authorizedGrpcCallWrapper, breadcrumbCollector, voiceClient, connectivityHelper)

    // Argument order must match the VoiceService constructor.
    fun build(authorizedGrpcCallWrapper: AuthorizedGrpcCallWrapper, breadcrumbCollector: EventChannel, voiceClient: VoiceClient, connectivityHelper: ConnectivityHelper): VoiceService = VoiceService(authorizedGrpcCallWrapper, breadcrumbCollector, voiceClient, connectivityHelper)
  }
}
