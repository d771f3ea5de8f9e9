/*
 * Maps the store's state to InputLanguageChanged events from sourceText, conflated so that only
 * the latest one waits.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow.SpeechInputEvent.InputLanguageChanged

fun ResultStore.observeInputLanguage() =
    mapState { InputLanguageChanged(it.sourceText) }.conflate()
