/*
 * Binds SpeechFeature to its dependencies: Dagger supplies the ResultStore and the statistics
 * listener, while the direction and the event channel come per instance through
 * SpeechFeatureFactory. events and getStatisticsReporter only expose these constructor values, so
 * each instance reports through the injected listener and sends its events through whatever
 * channel the caller passed in.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import speech.Direction
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

/**
 * Contains logic that is helpful when creating speech to text input fields
 */
class SpeechFeatureImpl @AssistedInject constructor(
	override val textTransformer: ResultStore,
	private val reducedEventTracker: StatisticsListener,
	@Assisted override val location: Direction,
	@Assisted private val navigationChannel: Channel<SystemAction>
) : SpeechFeature {

	override val events: Channel<SystemAction>
		get() = navigationChannel

	override fun getStatisticsReporter(): StatisticsListener {
		return reducedEventTracker
	}

	/**
	 * Instances are made through this factory, because location and navigationChannel are assisted
	 * values that the Dagger graph does not provide.
	 */
	@AssistedFactory
	interface SpeechFeatureFactory {
		fun create(location: Direction, navigationChannel: Channel<SystemAction>): SpeechFeatureImpl
	}
}
