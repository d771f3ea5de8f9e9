/*
 * Converts in both directions between CreateAnnotation operations and DocumentChange variants.
 * toAnnotation reads the operation's payload fields and wraps the first one set, together with the
 * operation's range, in the matching variant. toAnnotationDto goes the other way: it fills the
 * payload field for the variant, then stamps the caller's annotation id and the change's range. A
 * change converted to a DTO and read back with toAnnotation gives the same variant, range and
 * payload.
 */
package app.annotation

import albeza.AnnotationId
import albeza.CreateAnnotationOperation

/**
 * The checks run in a fixed order and the first non-null payload wins, so an operation that
 * carries both a text-unit and a glossary payload becomes a TextUnitAnnotation. An operation with
 * no known payload yields null, and callers must skip it.
 */
fun Operation.CreateAnnotation.toAnnotation(): DocumentChange? {
    val op = value
    return when {
        op.translator_text_unit_payload != null ->
            DocumentChange.TextUnitAnnotation(op.range, op.translator_text_unit_payload)

        // The word-alternative payloads are checked before the glossary payload, and the
        // text-unit-alternative payloads after it.
        op.translator_request_word_alternatives_payload != null ->
            DocumentChange.RequestWordAlternatives(op.range, op.translator_request_word_alternatives_payload)

        op.translator_provided_word_alternatives_payload != null ->
            DocumentChange.ProvidedWordAlternatives(op.range, op.translator_provided_word_alternatives_payload)

        op.translator_select_word_alternative_payload != null ->
            DocumentChange.SelectWordAlternative(op.range, op.translator_select_word_alternative_payload)

        op.translator_glossary_replacement_payload != null ->
            DocumentChange.GlossaryReplacement(op.range, op.translator_glossary_replacement_payload)

        op.translator_request_text_unit_alternatives_payload != null ->
            DocumentChange.RequestTextUnitAlternatives(op.range, op.translator_request_text_unit_alternatives_payload)

        op.translator_provided_text_unit_alternatives_payload != null ->
            DocumentChange.ProvidedTextUnitAlternatives(op.range, op.translator_provided_text_unit_alternatives_payload)

        op.translator_select_text_unit_alternative_payload != null ->
            DocumentChange.SelectTextUnitAlternative(op.range, op.translator_select_text_unit_alternative_payload)

        // The autocompletion payloads are checked last, so any payload above takes precedence over
        // them.
        op.translator_request_autocompletion_payload != null ->
            DocumentChange.RequestAutocompletion(op.range, op.translator_request_autocompletion_payload)

        op.translator_provided_autocompletion_payload != null ->
            DocumentChange.ProvidedAutocompletion(op.range, op.translator_provided_autocompletion_payload)

        op.translator_select_autocompletion_payload != null ->
            DocumentChange.SelectAutocompletion(op.range, op.translator_select_autocompletion_payload)

        else -> null
    }
}

/**
 * The id is not stored in the change and must be supplied by the caller. The when has no else
 * branch, so it has to name every variant, and a new variant must be added here.
 */
fun DocumentChange.toAnnotationDto(annotationId: AnnotationId): CreateAnnotationOperation {
    val dto = when (val change = this) {
        is DocumentChange.TextUnitAnnotation ->
            CreateAnnotationOperation(translator_text_unit_payload = change.value)

        is DocumentChange.GlossaryReplacement ->
            CreateAnnotationOperation(translator_glossary_replacement_payload = change.value)

        is DocumentChange.RequestWordAlternatives ->
            CreateAnnotationOperation(translator_request_word_alternatives_payload = change.value)

        is DocumentChange.ProvidedWordAlternatives ->
            CreateAnnotationOperation(translator_provided_word_alternatives_payload = change.value)

        is DocumentChange.SelectWordAlternative ->
            CreateAnnotationOperation(translator_select_word_alternative_payload = change.value)

        is DocumentChange.RequestTextUnitAlternatives ->
            CreateAnnotationOperation(translator_request_text_unit_alternatives_payload = change.value)

        is DocumentChange.ProvidedTextUnitAlternatives ->
            CreateAnnotationOperation(translator_provided_text_unit_alternatives_payload = change.value)

        is DocumentChange.SelectTextUnitAlternative ->
            CreateAnnotationOperation(translator_select_text_unit_alternative_payload = change.value)

        is DocumentChange.RequestAutocompletion ->
            CreateAnnotationOperation(translator_request_autocompletion_payload = change.value)

        is DocumentChange.ProvidedAutocompletion ->
            CreateAnnotationOperation(translator_provided_autocompletion_payload = change.value)

        is DocumentChange.SelectAutocompletion ->
            CreateAnnotationOperation(translator_select_autocompletion_payload = change.value)
    }
    // The id and range are set in one copy after the payload, so they are the same for every
    // variant.
    return dto.copy(annotation_id = annotationId, range = range)
}
