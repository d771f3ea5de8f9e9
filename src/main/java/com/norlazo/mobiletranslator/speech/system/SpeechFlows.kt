/*
 * Turns ResultStore state into conflated event flows, so a slow collector sees only the latest
 * mapped value.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import speech.Direction
import java.util.Locale
import com.norlazo.mobiletranslator.speech.system.SpeechFeature.SpeechEvent

fun ResultStore.observeLocale(location: Direction) =
	mapState { SpeechEvent.LocaleChanged(location.getLocale(it)) }
		.conflate()

fun ResultStore.observeText(location: Direction) =
	mapState { SpeechEvent.TextChanged(location.getLanguageCode(it)) }
		.conflate()

/**
 * Unlike the overload above, this one always reads the SOURCE direction and lets the caller's
 * mapper build the emitted value.
 */
fun ResultStore.observeLocale(mapper: (Locale?) -> Any?) =
	mapState { mapper(Direction.SOURCE.getLocale(it)) }
		.conflate()
