/*
 * Derives values the screen shows from TranslationScreenState.
 */
package com.norlazo.mobiletranslator.common.model

import app.translate.model.Languages
import app.translate.model.SourceLanguage

val TranslationScreenState.effectiveSourceLanguage: SourceLanguage
    get() = when(sourceText) {
        // With AUTODETECT selected, target is used as the effective language. It falls back to
        // AUTODETECT when target is null.
        SourceLanguage.AUTODETECT -> target ?: SourceLanguage.AUTODETECT
        else -> sourceText
    }

/**
 * Both isResultReady and isResultEdited need committed text, and they differ only by isReady.
 */
val TranslationScreenState.isResultReady: Boolean
    get() = (component is TextState2.CommittedText && !isReady)

val TranslationScreenState.isResultEdited: Boolean
    get() = (component is TextState2.CommittedText && isReady)

val TranslationScreenState.translationOptions: Languages
    get() = snapshot
