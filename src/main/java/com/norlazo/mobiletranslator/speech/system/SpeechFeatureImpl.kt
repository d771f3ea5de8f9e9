package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.TextTransformer
import com.norlazo.mobiletranslator.speech.model.Location
import com.norlazo.mobiletranslator.statistics.StatisticsListener
import dagger.assisted.Assisted
import dagger.assisted.AssistedFactory
import dagger.assisted.AssistedInject
import kotlinx.coroutines.channels.j_2

/**
 * Contains logic that is helpful when creating speech to text input fields
 */
class SpeechFeatureImpl @AssistedInject constructor(
	override val textTransformer: TextTransformer,
	private val reducedEventTracker: StatisticsListener,
	@Assisted override val location: Location,
	@Assisted private val navigationChannel: j_2<*>
) : SpeechFeature {

	/**
	 * Returns the channel passed to the factory, so each instance emits on its caller's channel.
	 */
	override fun getEvents(): j_2<*> {
		return navigationChannel
	}

	override fun getStatisticsReporter(): StatisticsListener {
		return reducedEventTracker
	}

	@AssistedFactory
	interface SpeechFeatureFactory {
		/**
		 * The caller supplies location and navigationChannel; the transformer and tracker come
		 * from injection.
		 */
		fun create(location: Location, navigationChannel: j_2<*>): SpeechFeatureImpl
	}
}
