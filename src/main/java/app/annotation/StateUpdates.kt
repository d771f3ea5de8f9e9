/*
 * Builds new immutable ItaState values from field events, resets, login changes and selections,
 * and turns a state into a BaseDocument snapshot. Every function returns a copy and never mutates
 * the receiver. applyEvents folds events into the field map, then decides per field who last
 * changed it. withLoginState clears content but keeps server-provided language and direction
 * properties, and may re-emit the source text as a field change.
 */
package app.annotation

import albeza.BaseDocument
import albeza.Field
import albeza.FieldEvent
import albeza.FieldName

/**
 * Events are applied in list order, and a name with no field starts as an empty field. For
 * example, typing "a" and then deleting it in one batch leaves the content unchanged, so the field
 * keeps its earlier contentLastChangedBy.
 */
fun ItaState.applyEvents(events: List<FieldEvent>, contentSource: ChangedBy): ItaState {
    if (events.isEmpty()) return this
    val updates = events
        .fold(this.fields) { acc, event ->
            val oldField = acc[event.field_name] ?: ItaField(event.field_name, "")
            acc + (event.field_name to oldField.apply(event.toOperation()))
        }
        .mapValues {
            // The comparison is against the state before the whole batch, not the running
            // accumulator, so only net content changes switch the source to contentSource.
            val old = this.fields.getFieldOrDefault(it.key)
            it.value.copy(contentLastChangedBy = if (it.value.content == old.content) old.contentLastChangedBy else contentSource)
        }

    return copy(fields = updates)
}

fun ItaState.resetFields() = copy(
    fields = this.fields.mapValues {
        it.value.copy(
            content = "",
            properties = emptyMap(),
            annotationsContainer = AnnotationContainer()
        )
    }
)

/**
 * Content and annotations are emptied and the source becomes SERVER. Only source-language,
 * target-language and text-direction properties survive.
 */
fun ItaState.retainServerOnly() = copy(
    fields = this.fields.mapValues {
        it.value.copy(
            content = "",
            contentLastChangedBy = ChangedBy.SERVER,
            properties = it.value.properties.filter { (_, v) -> v is SessionErrorKind.SourceLanguages || v is SessionErrorKind.TargetLanguages || v is SessionErrorKind.TextDirection },
            annotationsContainer = AnnotationContainer()
        )
    }
)

fun ItaState.withContentSource(newContentSource: ChangedBy) = copy(
    fields = this.fields.mapValues { (_, field) -> field.copy(contentLastChangedBy = newContentSource) }
)

/**
 * Only request-side settings are taken from `from`. On a key clash the receiver's own property
 * wins, because the right operand of `+` overrides.
 */
fun ItaState.copyAttributesFrom(from: ItaState): ItaState {
    return copy(
        fields = this.fields.mapValues {
            val properties = from.getFieldOrDefault(it.key).properties
                .filter { (_, v) ->
                v is SessionErrorKind.RequestedSourceLanguage ||
                    v is SessionErrorKind.RequestedTargetLanguage ||
                    v is SessionErrorKind.FormalityMode ||
                    v is SessionErrorKind.GlossaryId ||
                    v is SessionErrorKind.GlossaryList ||
                    v is SessionErrorKind.LanguageModel
            }

            it.value.copy(properties = properties + it.value.properties)
        }
    )
}

/**
 * A missing name yields a fresh empty field that is not stored in the map.
 */
fun Map<FieldName, ItaField>.getFieldOrDefault(fieldName: FieldName) = this[fieldName] ?: ItaField(fieldName = fieldName, content = "")

fun ItaState.incrementVersion() = copy(
    versionNumber = this.versionNumber + 1
)

// True when the new login state lies before the old one in declaration order.
fun isLoginRegression(old: LoginState2, new: LoginState2) = new.ordinal < old.ordinal

/**
 * The source field is read from the receiver before cleaning, so its text is still present. A
 * regression returns no events. Otherwise at most one change is returned, preferring
 * contentExceedingCharacterLimit over content, and listOfNotNull drops a null result.
 */
fun ItaState.withLoginState(newLoginState: LoginState2): Pair<ItaState, List<FieldEvent>> {
    val cleaned = retainServerOnly().copy(loginState = newLoginState)
    if (isLoginRegression(loginState, newLoginState)) {
        return cleaned to listOf()
    }
    val field = getFieldOrDefault(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
    return cleaned to listOfNotNull("".buildFieldChange(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT, field.contentExceedingCharacterLimit ?: field.content))
}

/**
 * Stores the given event as `error` and raises versionNumber by one.
 */
fun ItaState.withSelection(s: ResultEvent?) = copy(
    error = s
).incrementVersion()

/**
 * Sections follow FieldName declaration order, not map order, and names without a field are
 * skipped.
 */
fun ItaState.toSnapshot() = BaseDocument(
    sections = FieldName.entries.mapNotNull { fieldName ->
        this[fieldName]?.let {
            Field(
                field_name = fieldName,
                text = it.content,
                annotations = it.annotationsContainer.allEntries().map { (key, value) -> value.toAnnotationDto(key) },
                properties = it.properties.map { (key, value) -> value.withPropertyName(key) }
            )
        }
    },
)

// Moves the ranges of all annotations of the field along with the text change.
fun ItaField.map(operation: Operation.TextChange): ItaField {
    // A null range stays null. Alternatives of kinds not listed below keep their value untouched.
    val glossaryReplacementsShifted = annotationsContainer.glossaryReplacements.mapValues { it.value.copy(range = it.value.range?.shiftRange(operation)) }
    val textUnitsShifted = annotationsContainer.textUnits.mapValues { it.value.copy(range = it.value.range?.shiftRange(operation)) }
    val alternatives = annotationsContainer.alternatives.mapValues {
        when (val value = it.value) {
            is DocumentChange.ProvidedTextUnitAlternatives -> value.copy(range = value.range?.shiftRange(operation))
            is DocumentChange.ProvidedAutocompletion -> value.copy(range = value.range?.shiftRange(operation))
            is DocumentChange.ProvidedWordAlternatives -> value.copy(range = value.range?.shiftRange(operation))
            else -> value
        }
    }

    return copy(
        annotationsContainer = annotationsContainer.copy(
            textUnits = textUnitsShifted,
            glossaryReplacements = glossaryReplacementsShifted,
            alternatives = alternatives
        )
    )
}
