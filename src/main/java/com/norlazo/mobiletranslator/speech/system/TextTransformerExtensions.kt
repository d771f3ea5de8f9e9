package com.norlazo.mobiletranslator.speech.system

import com.norlazo.mobiletranslator.common.TextTransformer
import com.norlazo.mobiletranslator.speech.system.SpeechInputFlow.SpeechInputEvent.InputLanguageChanged

/**
 * conflate keeps only the latest event when the collector lags, so intermediate values are
 * skipped.
 */
fun TextTransformer.observeInputLanguage() =
    mapState { InputLanguageChanged(sourceText) }.conflate()
