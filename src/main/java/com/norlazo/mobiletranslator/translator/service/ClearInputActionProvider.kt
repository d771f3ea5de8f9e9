/*
 * Turns each feedback request into a side effect that ofBlock builds around clearInput on the
 * translator store given at construction.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource

public class ClearInputActionProvider(
    private val translator: TranslatorStore,
) : TranslatorFeedbackFactory {
    override fun createFeedback(eventSource: EventSource): SideEffect = ofBlock(translator::clearInput)
}
