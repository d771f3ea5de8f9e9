/*
 * Builds AudioFocusController instances through Dagger's Factory interface: create wraps a
 * Provider of AudioManager, and get resolves it on each call before handing it to newInstance.
 */
package com.norlazo.mobiletranslator.speech.service

import android.media.AudioManager
import dagger.internal.Factory
import javax.inject.Provider

class AudioFocusControllerProvider(
    private val audioManager: Provider<AudioManager>,
) : Factory<AudioFocusController> {

    override fun get(): AudioFocusController {
        // Each get call constructs a new controller, so callers never share one unless a caller
        // caches it.
        return newInstance(audioManager.get())
    }

    companion object {
        @JvmStatic
        fun create(audioManager: Provider<AudioManager>): AudioFocusControllerProvider {
            return AudioFocusControllerProvider(audioManager)
        }

        fun newInstance(audioManager: AudioManager): AudioFocusController {
            return AudioFocusController(audioManager)
        }
    }

}
