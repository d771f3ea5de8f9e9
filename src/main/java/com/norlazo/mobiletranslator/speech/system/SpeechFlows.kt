package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.TextTransformer
import com.norlazo.mobiletranslator.speech.model.Location
import com.norlazo.mobiletranslator.speech.system.SpeechFeature.SpeechEvent

/**
 * conflate keeps only the newest event when the collector falls behind, so intermediate values are
 * dropped.
 */
fun TextTransformer.observeLocale(location: Location) =
	mapState { SpeechEvent.LocaleChanged(location.getLocale(it)) }
		.conflate()

fun TextTransformer.observeText(location: Location) =
	mapState { SpeechEvent.TextChanged(location.getLanguageCode(it)) }
		.conflate()
