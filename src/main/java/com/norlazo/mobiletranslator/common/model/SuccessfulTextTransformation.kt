/*
 * Holds the text from a successful transformation and its glossary highlight count.
 */
package com.norlazo.mobiletranslator.common.model

data class SuccessfulTextTransformation(
    val transformedText: String,
    val numGlossaryHighlights: Int
)
