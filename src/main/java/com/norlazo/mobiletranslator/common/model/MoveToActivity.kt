package com.norlazo.mobiletranslator.common.model

import android.content.Intent

/**
 * Navigation whose intent is built from ActivityIntents alone, without extra data.
 */
data class MoveToActivity(
    private val intent: ActivityIntents.() -> Intent,
    private val finishCurrentActivity: Boolean
) : ActivityNavigation(intent, finishCurrentActivity)
