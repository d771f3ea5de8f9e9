package com.norlazo.auth.ui

import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback

/**
 * Resolves the FeedbackSystem in AppScope through LoginFeedbackSystemReference, which reads it
 * from LoginComponent.
 */
internal object FeedbackSystemProvider : (ParcelableFeedback) -> FeedbackSystem {
    override fun invoke(feedbackProvider: ParcelableFeedback): FeedbackSystem {
        return ComponentHolder.getComponent(
            AppScope,
            FeedbackSystem::class.java,
            LoginFeedbackSystemReference,
        )
    }
}
