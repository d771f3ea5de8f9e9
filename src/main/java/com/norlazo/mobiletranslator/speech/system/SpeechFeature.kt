/*
 * Models a speech-to-text input field as a feature system whose State holds the current text and
 * an optional locale. Flows built from textTransformer for the configured location emit
 * LocaleChanged and TextChanged events, and reduce copies each value into State. StartPressed
 * changes no field; instead it passes the statistics event for location.settingKey to
 * toStateAndEvent. Implementations supply the store, the direction, the event channel and the
 * statistics reporter.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.EffectFlow
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.flowWith
import com.norlazo.flowfeedback.model.toStateAndEvent
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.mobiletranslator.common.ResultStore
import speech.Direction
import com.norlazo.mobiletranslator.statistics.StatisticsProvider
import com.norlazo.mobiletranslator.statistics.trackStatisticsEvent
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import java.util.Locale

/**
 * Contains logic that is helpful when creating speech to text input fields
 */
interface SpeechFeature : FeatureSystem<SpeechFeature.State, SpeechFeature.SpeechEvent>, EventSource, StatisticsProvider {

	val textTransformer: ResultStore
	val location: Direction

	/**
	 * Starts with empty text and a null locale, which hold until the subscriptions emit their
	 * first values.
	 */
	override fun initialState(): State {
		return State(
			text = "",
			locale = null
		)
	}

	override fun State.reduce(event: SpeechEvent): StateWithSideEffect<State> =
		when (event) {
			is SpeechEvent.LocaleChanged -> stateOf(copy(locale = event.locale))

			is SpeechEvent.TextChanged -> stateOf(copy(text = event.text))

			is SpeechEvent.StartPressed ->
				toStateAndEvent(trackStatisticsEvent(location.settingKey))
		}

	// Both flows are created from the location and the text transformer
	override fun State.subscriptions(): Set<EffectFlow> = setOf(
		flowWith(textTransformer::observeLocale, location),
		flowWith(textTransformer::observeText, location),
	)

	data class State(
		val text: String,
		val locale: Locale?,
	)

	sealed interface SpeechEvent {

		data class TextChanged(val text: String) : SpeechEvent

		/**
		 * Is emitted when the start stop button is pressed.
		 */
		data object StartPressed : SpeechEvent

		// A null locale is stored as given, replacing any earlier locale in State.
		data class LocaleChanged(val locale: Locale?) : SpeechEvent
	}
}
