/*
 * Binds the given data into the intent builder, so ActivityNavigation receives a builder that
 * needs only IntentFactory.
 */
package com.norlazo.mobiletranslator.common.model

import android.content.Intent

data class MoveToActivityWithData<T>(
    private val data: T,
    private val intent: IntentFactory.(T) -> Intent,
    private val finishCurrentActivity: Boolean
) : ActivityNavigation({ intent(this, data) }, finishCurrentActivity)
