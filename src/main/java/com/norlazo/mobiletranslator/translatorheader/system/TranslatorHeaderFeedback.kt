package com.norlazo.mobiletranslator.translatorheader.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.getTranslationOptions

/**
 * conflate() keeps only the newest language options, so a slow collector skips intermediate states
 * instead of queuing them.
 */
fun TranslatorStore.toHeaderFeedback(): RecoverableFlow = mapState { lang: TranslationScreenState ->
    TranslatorHeaderSystem.Event.LanguagesUpdated(lang.getTranslationOptions())
}.conflate()

/**
 * Busy changes are also conflated; only the latest isBusy value matters.
 */
fun TranslatorStore.toHeaderUsageFeedback(): RecoverableFlow = mapState<TranslationScreenState, TranslatorHeaderSystem.Event.LoadingUpdated> { 
    TranslatorHeaderSystem.Event.LoadingUpdated(it.isBusy)
}.conflate()

suspend fun TranslatorStore.loadHeaderState(): TranslatorHeaderSystem.Event {
    // reload() yields the language state and text length together.
    val (langState, textLength) = reload()
    return TranslatorHeaderSystem.Event.LanguageSwitchDone(langState, textLength)
}
