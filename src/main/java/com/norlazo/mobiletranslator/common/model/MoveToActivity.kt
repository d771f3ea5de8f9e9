package com.norlazo.mobiletranslator.common.model

import android.content.Intent

/**
 * Navigation whose intent is built from IntentFactory alone, without extra data.
 */
data class MoveToActivity(
    private val intent: IntentFactory.() -> Intent,
    private val finishCurrentActivity: Boolean
) : ActivityNavigation(intent, finishCurrentActivity)
