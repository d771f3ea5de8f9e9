/*
 * Sets the onboarding state from one flag: true gives SHOW_ANNOUNCEMENT and false gives DONE,
 * while all other fields are copied unchanged.
 */
package com.norlazo.mobiletranslator.service

import settings.TranslationResultState

private class SetAnnouncementStateLambda(private val showOneTimePopups: Boolean) {
    suspend operator fun invoke(it: TranslationResultState) = it.copy(onboardingState = if(showOneTimePopups) TranslationResultState.ResultStatus.SHOW_ANNOUNCEMENT else TranslationResultState.ResultStatus.DONE)
}
