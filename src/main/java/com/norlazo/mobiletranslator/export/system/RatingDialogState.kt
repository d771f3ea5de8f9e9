/*
 * Holds the state of the app-rating prompt: the session count it observes, a pending review
 * request and a navigation action. reduce sets the request to AskForRating once at least 10
 * sessions are counted and nothing is pending. It then sets SetPlayStoreReviewDone when the user
 * rates or dismisses the prompt. effects always keeps session-count observation active and adds
 * SetReviewShown only while the request is SetPlayStoreReviewDone.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.mobiletranslator.core.util.isNull
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import navigation.NavigationAction

internal data class RatingDialogState(
    val sessionCount: Int = 0,
    val action: ReviewRequest? = null,
    override val navigationAction: SystemAction? = null,
) : FlowFeedbackState<RatingEvent>,
    ActionProvider {

    val askForRating = action == ReviewRequest.AskForRating

    /**
     * Because a Set drops duplicates, a null from the when becomes a single null element, so with
     * no request the set is {ObserveSessionCount, null}.
     */
    override fun effects(): Set<Equatable?> = setOf(
        SessionEvent.ObserveSessionCount.INSTANCE,
        when (action) {
            ReviewRequest.AskForRating -> null
            ReviewRequest.SetPlayStoreReviewDone -> SessionEvent.SetReviewShown.INSTANCE
            null -> null
        },
    )

    override fun reduce(event: RatingEvent): RatingDialogState {
        when (event) {
            RatingEvent.SessionStarted -> {
                // Ask for a rating only after at least 10 sessions
                val isReviewEligible = sessionCount >= 10
                        && action.isNull()
                // For example, a count of 12 with no request gives AskForRating, while a count of
                // 9, or a request already set, leaves action unchanged.
                return copy(
                    action = if (isReviewEligible) {
                        ReviewRequest.AskForRating
                    } else {
                        action
                    },
                )
            }

            is RatingEvent.SessionCountChanged -> {
                return copy(
                    sessionCount = event.count,
                )
            }

            // RateNow does not change the request itself; the request becomes
            // SetPlayStoreReviewDone only when OpenPlayStoreReview is reduced.
            RatingEvent.RateNow -> {
                return copy(
                    navigationAction = NavigationAction(RatingEvent.OpenPlayStoreReview),
                )
            }

            RatingEvent.OpenPlayStoreReview,
            RatingEvent.RatingDismissed,
                -> {
                return copy(
                    action = ReviewRequest.SetPlayStoreReviewDone,
                )
            }

            // Ignored clears the request, so a later SessionStarted with 10 or more sessions can
            // ask again.
            RatingEvent.Ignored -> {
                return copy(action = null)
            }
        }
    }

    override fun toString(): String =
        "State(sessionCount=$sessionCount, action=$action, navigationAction=$navigationAction)"
}
