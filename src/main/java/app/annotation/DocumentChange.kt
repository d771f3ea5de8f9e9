/*
 * Wraps translator annotation payloads in typed variants of one sealed interface, each paired with
 * an optional text range, so callers can branch over change kinds with an exhaustive `when`
 * instead of inspecting raw payloads. The variants cover text-unit annotations, alternative
 * requests, provided alternatives, selections, glossary replacements and autocompletion. The two
 * alternative-selection variants also implement TextBearing, exposing the chosen string under one
 * shared property.
 */
package app.annotation

import albeza.TextRange
import albeza.translator.GlossaryReplacementAnnotationPayload
import albeza.translator.ProvidedAutocompletionAnnotationPayload
import albeza.translator.ProvidedTextUnitAlternativesAnnotationPayload
import albeza.translator.ProvidedWordAlternativesAnnotationPayload
import albeza.translator.RequestAutocompletionAnnotationPayload
import albeza.translator.RequestTextUnitAlternativesPayload
import albeza.translator.RequestWordAlternativesPayload
import albeza.translator.SelectAutocompletionAnnotationPayload
import albeza.translator.SelectTextUnitAlternativeAnnotationPayload
import albeza.translator.SelectWordAlternativeAnnotationPayload
import albeza.translator.TextUnitAnnotationPayload

// type-safe data structure for high level data access
sealed interface DocumentChange {

    /**
     * Nullable, so a change need not point at a span of text; every variant takes it as its first
     * constructor parameter.
     */
    val range: TextRange?

    data class TextUnitAnnotation(
        override val range: TextRange?,
        val value: TextUnitAnnotationPayload,
    ) : DocumentChange

    data class RequestTextUnitAlternatives(
        override val range: TextRange?,
        val value: RequestTextUnitAlternativesPayload,
    ) : DocumentChange

    data class RequestWordAlternatives(
        override val range: TextRange?,
        val value: RequestWordAlternativesPayload,
    ) : DocumentChange

    /**
     * One of the two variants that also implement TextBearing, so code that needs the selected
     * text can handle it and SelectWordAlternative alike without knowing the payload type.
     */
    data class SelectTextUnitAlternative(
        override val range: TextRange?,
        val value: SelectTextUnitAlternativeAnnotationPayload
    ) : DocumentChange, TextBearing {
        /**
         * A getter rather than a stored field, so it is read from the payload's selection on each
         * access and cannot drift from it.
         */
        override val text: String get() = value.selection
    }

    data class SelectWordAlternative(
        override val range: TextRange?,
        val value: SelectWordAlternativeAnnotationPayload
    ) : DocumentChange, TextBearing {
        /**
         * Same getter rule as the text-unit selection variant, reading the word payload's
         * selection.
         */
        override val text: String get() = value.selection
    }

    data class ProvidedTextUnitAlternatives(
        override val range: TextRange?,
        val value: ProvidedTextUnitAlternativesAnnotationPayload
    ) : DocumentChange

    data class ProvidedWordAlternatives(
        override val range: TextRange?,
        val value: ProvidedWordAlternativesAnnotationPayload
    ) : DocumentChange

    data class GlossaryReplacement(
        override val range: TextRange?,
        val value: GlossaryReplacementAnnotationPayload
    ) : DocumentChange

    data class RequestAutocompletion(
        override val range: TextRange?,
        val value: RequestAutocompletionAnnotationPayload
    ) : DocumentChange

    data class SelectAutocompletion(
        override val range: TextRange?,
        val value: SelectAutocompletionAnnotationPayload
    ) : DocumentChange

    data class ProvidedAutocompletion(
        override val range: TextRange?,
        val value: ProvidedAutocompletionAnnotationPayload
    ) : DocumentChange
}
