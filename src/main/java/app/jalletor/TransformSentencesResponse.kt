/*
 * Carries the detected source language, its confidence flag and the translations in job order.
 */
package app.jalletor

import app.splittext.HandleJobsResponseDto

data class TransformSentencesResponse(
    val isSourceLanguageConfident: Boolean,
    val sourceLanguage: String,
    val result: List<HandleJobsResponseDto.Translation>,
)
