/*
 * Text tagged as committed or staged; both variants expose the same text.
 */
package com.norlazo.mobiletranslator.common.model

sealed class TextState2 {
    abstract val text: String

    data class CommittedText(override val text: String) : TextState2()
    data class StagedText(override val text: String) : TextState2()
}
