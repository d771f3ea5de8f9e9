/*
 * Keeps annotations in four immutable maps keyed by AnnotationId, split by which DocumentChange
 * variant they hold; every update returns a new copy rather than changing this one. withAnnotation
 * picks the map from the variant's type, withoutAnnotation drops an id from all four maps, and
 * allEntries merges them back into one view.
 */
package app.annotation

import albeza.AnnotationId

/**
 * Annotation map, categorized by DocumentChange variant.
 */
data class AnnotationContainer(
    val textUnits: Map<AnnotationId, DocumentChange.TextUnitAnnotation> = emptyMap(),
    val glossaryReplacements: Map<AnnotationId, DocumentChange.GlossaryReplacement> = emptyMap(),
    val alternatives: Map<AnnotationId, DocumentChange> = emptyMap(), // Unified alternatives map
    val autoCompletions: Map<AnnotationId, DocumentChange> = emptyMap(), // Unified autocompletions map
) {
    /**
     * Only the map that matches the variant is touched, so an existing key there is replaced,
     * while an entry under the same id in another map stays.
     */
    fun withAnnotation(id: AnnotationId, annotation: DocumentChange): AnnotationContainer {
        return when (annotation) {
            is DocumentChange.TextUnitAnnotation -> copy(textUnits = textUnits + (id to annotation))
            is DocumentChange.GlossaryReplacement -> copy(glossaryReplacements = glossaryReplacements + (id to annotation))
            is DocumentChange.RequestTextUnitAlternatives,
            is DocumentChange.ProvidedTextUnitAlternatives,
            is DocumentChange.SelectTextUnitAlternative,
            is DocumentChange.RequestWordAlternatives,
            is DocumentChange.ProvidedWordAlternatives,
            is DocumentChange.SelectWordAlternative -> copy(alternatives = alternatives + (id to annotation))
            is DocumentChange.RequestAutocompletion,
            is DocumentChange.ProvidedAutocompletion,
            is DocumentChange.SelectAutocompletion -> copy(autoCompletions = autoCompletions + (id to annotation))
        }
    }

    /**
     * An id held in none of the maps gives back a container equal to this one.
     */
    fun withoutAnnotation(id: AnnotationId): AnnotationContainer {
        return copy(
            textUnits = textUnits.removeKeyIfExists(id),
            glossaryReplacements = glossaryReplacements.removeKeyIfExists(id),
            alternatives = alternatives.removeKeyIfExists(id),
            autoCompletions = autoCompletions.removeKeyIfExists(id)
        )
    }

    fun allEntries(): Map<AnnotationId, DocumentChange> {
        // Later maps win on duplicate keys, so autoCompletions overrides alternatives, which
        // overrides glossaryReplacements, which overrides textUnits.
        return textUnits + glossaryReplacements + alternatives + autoCompletions
    }
}
