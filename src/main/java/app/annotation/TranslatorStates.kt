/*
 * Turns an initial translator state into a session state with one source field and one target
 * field, keyed by field name. Each field takes its text, a property map built from set-property
 * operations, and annotations made from the given ranges. Those annotations get freshly generated
 * random ids, so two builds from the same input differ in their annotation ids. The target field
 * also carries the output language, formality, glossary id and glossary replacements.
 */
package app.annotation

import eu.lepicekmichal.signalrkore.UUID
import albeza.AnnotationId
import albeza.FieldName
import albeza.PropertyName
import albeza.SetPropertyOperation
import albeza.translator.GlossaryEntry
import albeza.translator.GlossaryId
import albeza.translator.GlossaryIdPropertyValue
import albeza.translator.GlossaryReplacementAnnotationPayload
import albeza.translator.TextUnitId
import albeza.translator.TextUnitAnnotationPayload

/**
 * contentSource defaults to CLIENT and is recorded as the last changer of both fields.
 */
fun InitialTranslatorState.createInitialState(
    loginState: LoginState2,
    contentSource: ChangedBy = ChangedBy.CLIENT,
): ItaState {
    val sourceField = createSourceField(this, contentSource)
    val targetField = createTargetField(this, contentSource)
    val fields = listOf(sourceField, targetField).associateBy { it.fieldName }

    // The version number is left at its default
    return ItaState(
        fields = fields,
        loginState = loginState,
        error = null,
        alternativesState = AlternativesState(outputLanguage)
    )
}

private fun createSourceField(initialState: InitialTranslatorState, changedBy: ChangedBy): ItaField {
    val fieldName = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT
    val fieldValue = initialState.inputText
    // With AUTODETECT no language property is set, which leaves the source properties empty.
    val selectedLanguage = if (initialState.inputLanguage != Language2.AUTODETECT) {
        val languageOperation = initialState.inputLanguage.toSourceLanguageProperty()
        // toFailure must return a value for the source language operation, or the non-null
        // assertion throws.
        val serialized = languageOperation.toFailure()!!
        mapOf(languageOperation.property_name to serialized)
    } else {
        mapOf()
    }
    val annotationContainer = AnnotationContainer(
        textUnits = toReplacementMap(initialState.sourceTextUnits),
    )
    return ItaField(
        fieldName = fieldName,
        content = fieldValue,
        contentLastChangedBy = changedBy,
        properties = selectedLanguage,
        annotationsContainer = annotationContainer,
    )
}

private fun createTargetField(
    initialState: InitialTranslatorState,
    changedBy: ChangedBy,
): ItaField {
    val fieldName = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT
    val outputText = initialState.outputText
    val language = initialState.outputLanguage.toTargetLanguageProperty()
    val formality = initialState.formality.toGlossaryProperty()
    // A glossary id operation is built only when an id was given.
    val glossaryId = initialState.glossaryId?.let {
        SetPropertyOperation(
            property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_GLOSSARY_ID,
            translator_glossary_id_value = GlossaryIdPropertyValue(
                glossary_id = GlossaryId(it),
            ),
        )
    }
    // listOfNotNull drops absent operations, so a null glossaryId leaves out the glossary property
    // entirely.
    val operations = listOfNotNull(
        language,
        formality,
        glossaryId,
    )
    // Operations without a value are skipped
    val setProperties = operations
        .mapNotNull { operation -> operation.toFailure()?.let { operation.property_name to it } }
        .toMap()

    val annotationContainer = AnnotationContainer(
        textUnits = toReplacementMap(initialState.targetTextUnits),
        glossaryReplacements = toGlossaryMap(
            list = initialState.glossaryReplacements,
        )
    )
    return ItaField(
        fieldName = fieldName,
        content = outputText ?: "",
        contentLastChangedBy = changedBy,
        properties = setProperties,
        annotationsContainer = annotationContainer,
    )
}

private fun toGlossaryMap(
    list: List<ItaTranslatorState.GlossaryState.Replacement>?,
): Map<AnnotationId, DocumentChange.GlossaryReplacement> {
    return list?.associate {
        // Each replacement gets a new random annotation id, and its range is converted and paired
        // with the original and replacement text.
        val annotationId = AnnotationId(UUID.randomUUID())
        annotationId to DocumentChange.GlossaryReplacement(
            range = it.range.toTextRange(),
            value = GlossaryReplacementAnnotationPayload(
                replacement = GlossaryEntry(
                    source = it.original,
                    target = it.replacedWith,
                )
            )
        )
    } ?: emptyMap()
}

private fun toReplacementMap(list: List<IntRange>?): Map<AnnotationId, DocumentChange.TextUnitAnnotation> {
    // A null list gives an empty map. Otherwise each range gets two random ids, one for the
    // annotation and one for its text unit, so three ranges make three entries.
    return list?.associate {
        val annotationId = AnnotationId(UUID.randomUUID())
        annotationId to DocumentChange.TextUnitAnnotation(
            range = it.toTextRange(),
            value = TextUnitAnnotationPayload(
                text_unit_id = TextUnitId(UUID.randomUUID())
            )
        )
    } ?: emptyMap()
}
