/*
 * Lets dependency injection build VoiceStreamController, resolving both dependencies from their
 * providers on each get().
 */
package com.norlazo.mobiletranslator.deeplapi.service

import dagger.internal.Factory
import javax.inject.Provider

class VoiceStreamControllerFactory(
    private val voiceService: Provider<VoiceService>,
    private val streamVoiceSystemFactory: Provider<VoiceSession.VoiceSessionFactory>
) : Factory<VoiceStreamController> {
    /**
     * Each call constructs a new controller; whether its dependencies are shared depends on the
     * providers.
     */
    override fun get() = newService(
        voiceService.get(),
        streamVoiceSystemFactory.get(),
    )

    companion object {
        // Only wraps the providers; nothing is resolved until get().
        @JvmStatic
        public fun create(
            voiceService: Provider<VoiceService>,
            streamVoiceSystemFactory: Provider<VoiceSession.VoiceSessionFactory>
        ): VoiceStreamControllerFactory = VoiceStreamControllerFactory(
            voiceService = voiceService,
            streamVoiceSystemFactory = streamVoiceSystemFactory
        )

        // Builds a controller from dependencies that are already resolved, without going through
        // providers.
        public fun newService(
            voiceService: VoiceService,
            streamVoiceSystemFactory: VoiceSession.VoiceSessionFactory
        ): VoiceStreamController = VoiceStreamController(
            voiceService = voiceService,
            streamVoiceSystemFactory = streamVoiceSystemFactory
        )
    }
}
