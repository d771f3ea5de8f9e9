/*
 * Produces feedback that dispatches the CloseApp action through the event source passed to
 * createFeedback, so the side effect is tied to that EventSource.
 */
package com.norlazo.mobiletranslator.translator.service

import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.uicomponents.model.CloseApp
import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource
import com.norlazo.mobiletranslator.uicomponents.navigation.dispatchAction

public class NavigationActionProvider(
    private val translator: TranslatorStore,
) : TranslatorFeedbackFactory {
    override fun createFeedback(eventSource: EventSource): SideEffect = eventSource.dispatchAction(CloseApp.INSTANCE)
}
