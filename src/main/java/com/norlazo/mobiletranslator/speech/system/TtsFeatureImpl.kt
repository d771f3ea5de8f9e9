/*
 * Wires TtsManagerSystem to an injected TtsSpeechService and to a per-instance event channel
 * created through TtsFeatureFactory. The extra flows come from the State extensions
 * buildShutdownFlows and buildSupportFlows, which are returned as the cached flows and the
 * additional flows, in that order.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.speech.service.SpeechSynthesizer
import com.norlazo.mobiletranslator.speech.service.TtsSpeechService
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/**
 * Takes strings and translates them into speech.
 */
class TtsFeatureImpl @AssistedInject constructor(
	private val ttsService: TtsSpeechService,
	val ttsProvider: SpeechSynthesizer,
	@Assisted private val navigationChannel: Channel<SystemAction>
) : TtsManagerSystem {

	override val speechService: TtsSpeechService
		get() = ttsService

	override val events: Channel<SystemAction>
		get() = navigationChannel

	/**
	 * Returns the result of buildShutdownFlows for the given state, and the declared return type
	 * also allows null.
	 */
	override fun getCachedFlows(state: TtsManagerSystem.State): Set<EffectFlow>? = state.buildShutdownFlows()

	override fun getAdditionalFlows(state: TtsManagerSystem.State): Set<EffectFlow> = state.buildSupportFlows()

	/**
	 * Only navigationChannel is assisted, so the service and the synthesizer must come from the
	 * Dagger graph.
	 */
	@AssistedFactory
	interface TtsFeatureFactory {
		fun create(navigationChannel: Channel<SystemAction>): TtsFeatureImpl
	}
}
