/*
 * Normalizes per-locale availability values, and wraps a locale/availability pair into a
 * TtsManagerSystem SupportReceived event.
 */
package com.norlazo.mobiletranslator.speech.system

import java.util.Locale
import speech.LocaleAvailability

/**
 * Treats [LocaleAvailability.MaybeInstallable] as unknown (null); all other values are kept.
 */
fun Map<Locale, LocaleAvailability?>.mapAvailability(): Map<Locale, LocaleAvailability?> =
    mapValues { availability ->
        when (availability.value) {
            LocaleAvailability.Supported -> LocaleAvailability.Supported
            LocaleAvailability.Unsupported -> LocaleAvailability.Unsupported
            // For example, Locale.ENGLISH to Supported and Locale.FRENCH to MaybeInstallable
            // become ENGLISH to Supported and FRENCH to null. Keys are never dropped.
            LocaleAvailability.MaybeInstallable -> null
            null -> null
        }
    }

fun toLocaleEntry(pair: Pair<Locale, LocaleAvailability>): TtsManagerSystem.Event.SupportReceived {
    return TtsManagerSystem.Event.SupportReceived(pair.first, pair.second)
}
