package com.norlazo.mobiletranslator.common.model

import translation.Languages
import translation.SourceLanguage

val TranslationScreenState.effectiveSourceLanguage: SourceLanguage
    get() = when(sourceText) {
        // Under autodetect this falls back to target, and to AUTODETECT again if target is null.
        SourceLanguage.AUTODETECT -> target ?: SourceLanguage.AUTODETECT
        else -> sourceText
    }

val TranslationScreenState.isResultReady: Boolean
    get() = (component is TextState.CommittedText && !pending)

/**
 * Same committed-text check as isResultReady, but with a change still pending.
 */
val TranslationScreenState.isResultEdited: Boolean
    get() = (component is TextState.CommittedText && pending)

val TranslationScreenState.translationOptions: Languages
    get() = snapshot
