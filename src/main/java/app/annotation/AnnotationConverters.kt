package app.annotation

import albeza.AnnotationId
import albeza.CreateAnnotationOperation

/**
 * Payloads are checked in this fixed order, so if several are set, the first match wins and the
 * rest are ignored. With no payload set the result is null, not an error. The range is passed
 * through unchanged.
 */
fun EditOperation.CreateAnnotation.toAnnotation(): DocumentChange? {
    val op = annotation
    return when {
        op.translatorTextUnitPayload != null ->
            DocumentChange.TextUnitAnnotation(op.range, op.translatorTextUnitPayload)

        op.translatorRequestWordAlternativesPayload != null ->
            DocumentChange.RequestWordAlternatives(op.range, op.translatorRequestWordAlternativesPayload)

        op.translatorProvidedWordAlternativesPayload != null ->
            DocumentChange.ProvidedWordAlternatives(op.range, op.translatorProvidedWordAlternativesPayload)

        op.translatorSelectWordAlternativePayload != null ->
            DocumentChange.SelectWordAlternative(op.range, op.translatorSelectWordAlternativePayload)

        op.translatorGlossaryReplacementPayload != null ->
            DocumentChange.GlossaryReplacement(op.range, op.translatorGlossaryReplacementPayload)

        op.translatorRequestTextUnitAlternativesPayload != null ->
            DocumentChange.RequestTextUnitAlternatives(op.range, op.translatorRequestTextUnitAlternativesPayload)

        op.translatorProvidedTextUnitAlternativesPayload != null ->
            DocumentChange.ProvidedTextUnitAlternatives(op.range, op.translatorProvidedTextUnitAlternativesPayload)

        op.translatorSelectTextUnitAlternativePayload != null ->
            DocumentChange.SelectTextUnitAlternative(op.range, op.translatorSelectTextUnitAlternativePayload)

        op.translatorRequestAutocompletionPayload != null ->
            DocumentChange.RequestAutocompletion(op.range, op.translatorRequestAutocompletionPayload)

        op.translatorProvidedAutocompletionPayload != null ->
            DocumentChange.ProvidedAutocompletion(op.range, op.translatorProvidedAutocompletionPayload)

        op.translatorSelectAutocompletionPayload != null ->
            DocumentChange.SelectAutocompletion(op.range, op.translatorSelectAutocompletionPayload)

        else -> null
    }
}

/**
 * Each branch fills exactly one payload field, matching the variant. The when has no else, so a
 * new variant won't compile until it is mapped.
 */
fun DocumentChange.toAnnotationDto(annotationId: AnnotationId): CreateAnnotationOperation {
    val dto = when (val change = this) {
        is DocumentChange.TextUnitAnnotation ->
            CreateAnnotationOperation(translatorTextUnitPayload = change.value)

        is DocumentChange.GlossaryReplacement ->
            CreateAnnotationOperation(translatorGlossaryReplacementPayload = change.value)

        is DocumentChange.RequestWordAlternatives ->
            CreateAnnotationOperation(translatorRequestWordAlternativesPayload = change.value)

        is DocumentChange.ProvidedWordAlternatives ->
            CreateAnnotationOperation(translatorProvidedWordAlternativesPayload = change.value)

        is DocumentChange.SelectWordAlternative ->
            CreateAnnotationOperation(translatorSelectWordAlternativePayload = change.value)

        is DocumentChange.RequestTextUnitAlternatives ->
            CreateAnnotationOperation(translatorRequestTextUnitAlternativesPayload = change.value)

        is DocumentChange.ProvidedTextUnitAlternatives ->
            CreateAnnotationOperation(translatorProvidedTextUnitAlternativesPayload = change.value)

        is DocumentChange.SelectTextUnitAlternative ->
            CreateAnnotationOperation(translatorSelectTextUnitAlternativePayload = change.value)

        is DocumentChange.RequestAutocompletion ->
            CreateAnnotationOperation(translatorRequestAutocompletionPayload = change.value)

        is DocumentChange.ProvidedAutocompletion ->
            CreateAnnotationOperation(translatorProvidedAutocompletionPayload = change.value)

        is DocumentChange.SelectAutocompletion ->
            CreateAnnotationOperation(translatorSelectAutocompletionPayload = change.value)
    }
    // The id and range are applied after the variant-specific construction so every branch shares
    // them. The id comes from the caller, not from the change.
    return dto.copy(annotationId = annotationId, range = range)
}
