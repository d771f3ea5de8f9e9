/*
 * Declares one factory method that turns an EventSource into a SideEffect used as feedback.
 */
package com.norlazo.mobiletranslator.translator.service;

import com.norlazo.flowfeedback.model.SideEffect;

import com.norlazo.mobiletranslator.uicomponents.navigation.EventSource;

public interface TranslatorFeedbackFactory {
    SideEffect createFeedback(EventSource eventSource);
}
