package com.norlazo.mobiletranslator.export.system

/** Events of the rating dialog: the session progress, the user's answer and the review's outcome. */
sealed interface RatingEvent {
    data object SessionStarted : RatingEvent

    data class SessionCountChanged(val count: Int) : RatingEvent

    data object RateNow : RatingEvent

    data object OpenPlayStoreReview : RatingEvent

    data object RatingDismissed : RatingEvent

    data object Ignored : RatingEvent
}
