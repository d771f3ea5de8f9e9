// Whether a survey is offered for the displayed language, and its link when it is.
package com.norlazo.mobiletranslator.settings.model

sealed interface SurveyAvailability {
    data object Unknown : SurveyAvailability

    data object Unavailable : SurveyAvailability

    data class Available(val survey: String) : SurveyAvailability
}
