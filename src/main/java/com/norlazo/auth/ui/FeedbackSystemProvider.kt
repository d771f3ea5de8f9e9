/*
 * Supplies the auth feedback system to UI code. invoke fetches a FeedbackSystem from
 * ComponentHolder under AppScope, with LoginFeedbackSystemReference choosing it, then narrows its
 * type to AuthState and AuthEvent.
 */
package com.norlazo.auth.ui

import com.norlazo.auth.system.AuthSystem.AuthEvent
import com.norlazo.auth.system.AuthSystem.AuthState
import com.norlazo.flowfeedback.FeedbackSystem
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback

internal object FeedbackSystemProvider : (ParcelableFeedback) -> FeedbackSystem<AuthState, AuthEvent> {
    /**
     * The reference yields FeedbackSystem<*, *>, and erased type arguments make this cast
     * unchecked, hence the suppression.
     */
    @Suppress("UNCHECKED_CAST")
    override fun invoke(feedbackProvider: ParcelableFeedback): FeedbackSystem<AuthState, AuthEvent> {
        return ComponentHolder.get(
            AppScope,
            FeedbackSystem::class.java,
            LoginFeedbackSystemReference,
        ) as FeedbackSystem<AuthState, AuthEvent>
    }
}
