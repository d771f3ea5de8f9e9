/*
 * Defines two survey variants: VariantA delegates to NoSurvey, and VariantB delegates to a Survey
 * carrying its experiment key.
 */
package com.norlazo.mobiletranslator.settings.experiment

sealed interface VoiceUseCaseSurvey : SurveyExperiment {
    object VariantA : VoiceUseCaseSurvey, SurveyExperiment by SurveyExperiment.NoSurvey
    object VariantB : VoiceUseCaseSurvey, SurveyExperiment by SurveyExperiment.Survey(
        experiment = "MOB-1155"
    )
}
