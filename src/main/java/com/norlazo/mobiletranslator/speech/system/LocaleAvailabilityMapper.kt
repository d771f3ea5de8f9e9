package com.norlazo.mobiletranslator.speech.system

import java.util.Locale
import speech.LanguageSupport

/**
 * Treats [LanguageSupport.MaybeInstallable] as unknown (null); all other values are kept.
 */
fun Map<Locale, LanguageSupport?>.mapAvailability(): Map<Locale, LanguageSupport?> =
    mapValues { availability ->
        when (availability.value) {
            LanguageSupport.Supported -> LanguageSupport.Supported
            LanguageSupport.Unsupported -> LanguageSupport.Unsupported
            // Collapsed into null, so callers cannot tell it apart from a locale with no answer.
            LanguageSupport.MaybeInstallable -> null
            null -> null
        }
    }

/**
 * Wraps one locale and its support value in an event without remapping the value.
 */
fun toLocaleEntry(pair: Pair<Locale, LanguageSupport>): TtsManagerSystem.Event.SupportReceivedEvent {
    return TtsManagerSystem.Event.SupportReceivedEvent(pair.first, pair.second)
}
