/*
 * Turns translator store state into header events: the language options and the busy flag each
 * become a conflated flow, and a reload result becomes a one-shot language-switch event.
 */
package com.norlazo.mobiletranslator.translatorheader.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TranslationScreenState
import com.norlazo.mobiletranslator.common.model.translationOptions

/**
 * The cast assumes the store's state is a TranslationScreenState; any other state type throws a
 * ClassCastException.
 */
fun TranslatorStore.toHeaderFeedback(): RecoverableFlow<Any?> = mapState { lang ->
    TranslatorHeaderSystem.Event.LanguagesUpdated((lang as TranslationScreenState).translationOptions)
}.conflate()

fun TranslatorStore.toHeaderUsageFeedback(): RecoverableFlow<Any?> = mapState {
    TranslatorHeaderSystem.Event.LoadingUpdated((it as TranslationScreenState).isBusy)
}.conflate()

/**
 * Suspends until reload returns, then puts both destructured parts into the switch-done event.
 */
suspend fun TranslatorStore.loadHeaderState(): TranslatorHeaderSystem.Event {
    val (langState, textLength) = reload()
    return TranslatorHeaderSystem.Event.LanguageSwitchDone(langState, textLength)
}
