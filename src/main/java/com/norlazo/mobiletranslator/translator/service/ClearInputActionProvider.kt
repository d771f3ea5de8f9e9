package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.core.oneshot.OneShotFactory
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource

public class ClearInputActionProvider(
    private val translator: TranslatorStore,
) : TranslatorFeedbackFactory {
    /**
     * Binds clearInput on the translator given at construction, whichever EventSource asks.
     */
    override fun EventSource.createFeedback() = OneShotFactory.ofBlock(translator::clearInput)
}
