package com.norlazo.mobiletranslator.speech.service

import android.media.AudioAttributes
import android.media.AudioFocusRequest
import android.media.AudioManager
import speech.AudioFocusState
import kotlinx.coroutines.channels.Channel
import kotlinx.coroutines.flow.consumeAsFlow
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.catch
import kotlinx.coroutines.flow.onCompletion

/**
 * Class responsible for managing the audio focus.
 *
 * @property audioManager The [AudioManager] used to request audio focus.
 * */
class AudioFocusController(
    private val audioManager: AudioManager,
) {
    /**
     * Requests audio focus and returns a [Flow] that emits [AudioFocusState]s.
     *
     * @param focusGain The gain to request audio focus with.
     * @param contentType The content type of the audio stream.
     * @param usage The usage of the audio stream.
     * */
    fun requestAudioFocusFlow(focusGain: Int, contentType: Int, usage: Int): Flow<AudioFocusState> {
        // Unlimited capacity lets trySend never drop a state, including Gained or Error sent
        // before anyone collects.
        val channel = Channel<AudioFocusState>(Channel.UNLIMITED)
        // The listener captures the request before it is built; it can only fire after
        // requestAudioFocus registers it.
        lateinit var audioFocusRequest: AudioFocusRequest
        val focusChangeListener = AudioManager.OnAudioFocusChangeListener { focusChange ->
            onAudioFocusChange(channel, audioFocusRequest, focusChange)
        }
        audioFocusRequest = AudioFocusRequest.Builder(focusGain).run {
            setAudioAttributes((AudioAttributes.Builder().run {
                setContentType(contentType)
                setUsage(usage)
                build()
            }))
            setOnAudioFocusChangeListener(focusChangeListener)
            build()
        }
        // Any result other than granted, including delayed, is reported as Error.
        if (audioManager.requestAudioFocus(audioFocusRequest) == AudioManager.AUDIOFOCUS_REQUEST_GRANTED) {
            channel.trySend(AudioFocusState.Gained)
        } else {
            channel.trySend(AudioFocusState.Error)
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        }
        // consumeAsFlow allows a single collection, and the channel is never closed, so the flow
        // does not complete by itself.
        return channel.consumeAsFlow().catch {
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        }.onCompletion {
            audioManager.abandonAudioFocusRequest(audioFocusRequest)
        }
    }

    private fun onAudioFocusChange(
        channel: Channel<AudioFocusState>,
        audioFocusRequest: AudioFocusRequest,
        focusChange: Int
    ) {
        // Transient and duckable losses count as full loss: focus is abandoned and no regain is
        // reported.
        when (focusChange) {
            AudioManager.AUDIOFOCUS_LOSS,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT,
            AudioManager.AUDIOFOCUS_LOSS_TRANSIENT_CAN_DUCK -> {
                channel.trySend(AudioFocusState.Lost)
                audioManager.abandonAudioFocusRequest(audioFocusRequest)
            }
            else -> {}
        }
    }
}
