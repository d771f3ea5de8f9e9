package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.speech.service.SpeechSynthesizer
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.Channel

/**
 * Takes strings and translates them into speech.
 */
class TtsFeatureImpl @AssistedInject constructor(
	private val ttsService: TtsSpeechService,
	val ttsProvider: SpeechSynthesizer,
	@Assisted private val navigationChannel: Channel<*>
) : TtsManagerSystem {

	override fun getSpeechService(): TtsSpeechService {
		return ttsService
	}

	override fun getEvents(): Channel<*> {
		return navigationChannel
	}

	/**
	 * The caller supplies the navigation channel per instance; the speech service and synthesizer
	 * come from injection.
	 */
	@AssistedFactory
	interface TtsFeatureFactory {
		fun create(navigationChannel: Channel<*>): TtsFeatureImpl
	}
}
