/*
 * Gives TranslationState defaults that are derived from a few required values. Implementers supply
 * component, style, isReady and highlights. From these, the source language is detected from
 * style, snapshot bundles source, style and target, and result is built from highlights.
 */
package com.norlazo.mobiletranslator.common.model

import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.model.Result
import com.norlazo.mobiletranslator.core.model.mapSuccess
import app.translate.model.EditableText
import app.translate.model.Languages
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage
import app.translate.model.toDetectedLanguage

/**
 * Interface that defines the context for a translation operation.
 * Contains information about source and target languages.
 */
interface TranslationContext : TranslationState {

    override val sourceText: SourceLanguage
        get() = style.toDetectedLanguage()

    override val component: TextState2

    override val style: TargetLanguage

    /**
     * target defaults to null, so snapshot also carries null there unless an implementer overrides
     * it.
     */
    override val target: SourceLanguage?
        get() = null

    override val isReady: Boolean

    val highlights: Result<EditableText, ApiError>

    override val snapshot: Languages
        get() = Languages(sourceText, style, target, null, false)

    /**
     * An Edited success yields editedTargetText, and a Raw success yields its target text. The
     * glossary highlight count is always 0 on this path.
     */
    override val result: Result<SuccessfulTextTransformation, ApiError>
        get() = highlights.mapSuccess {
            val text = when (it) {
                is EditableText.Edited -> it.editedTargetText
                is EditableText.Raw -> it.target.text
            }
            SuccessfulTextTransformation(text, 0)
        }
}
