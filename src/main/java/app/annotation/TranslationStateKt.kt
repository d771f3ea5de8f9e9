/*
 * Turns each editing action on an ItaState into a new state paired with the list of FieldEvents
 * that describe the change. applyTransformation sends each EditAction to a helper. Most helpers
 * build events first and then apply them through updateField, updateWithEvents or updateTextField,
 * so the returned state and the returned events always match. chainCallback joins these steps and
 * keeps the events in the order they were applied. Much of the code manages the alternatives
 * annotations on the target text: removing them, requesting word or text-unit alternatives for a
 * range, and recording a selection. restoreCheckpoint and mergeLocalChanges rebuild a state from
 * the server-synced state plus a checkpoint, while keeping client text that is over a field's
 * limit.
 */
package app.annotation

import eu.lepicekmichal.signalrkore.UUID
import app.util.RangeFinder
import albeza.AnnotationId
import albeza.CreateAnnotationOperation
import albeza.FieldEvent
import albeza.FieldName
import albeza.PropertyName
import albeza.RemoveAnnotationOperation
import albeza.SetPropertyOperation
import albeza.translator.GlossaryId
import albeza.translator.GlossaryIdPropertyValue
import albeza.translator.RequestTextUnitAlternativesPayload
import albeza.translator.RequestWordAlternativesPayload
import albeza.translator.SelectTextUnitAlternativeAnnotationPayload
import albeza.translator.SelectWordAlternativeAnnotationPayload
import albeza.translator.TextUnitAlternativesFlowId
import albeza.translator.WordAlternativesFlowId

// Keeps the alternatives in line with the target text after server events were applied
fun Pair<ItaState, List<FieldEvent>>.applyOldStateCorrection(
    oldState: ItaState
): Pair<ItaState, List<FieldEvent>> {
    // result is replaced at most once: either by the next-alternative request or by the re-applied
    // alternative text; when alternatives are inactive the pair comes back unchanged.
    var result = this
    if (result.getState().alternativesState.areAlternativesActive) {
        // A non-null text means a selection annotation existed in oldState but is gone in the new
        // state; its length is used to size the new range.
        val altText = result.findOldAlternativeText(oldState)
        if (altText == null) {
            val field =
                result.getState().getFieldOrDefault(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
            // Both conditions must hold: the target text really differs from oldState and the
            // field's last change came from the server; an unchanged text or a client edit leaves
            // the alternatives as they are.
            if (result.getState().getTargetText() != oldState.getTargetText()
                && field.contentLastChangedBy == ChangedBy.SERVER
            ) {
                // The new request events are appended after the events already in result.
                result = selectNextAlternative(result)
            }
        } else {
            // The range keeps the start of the current target range and spans the length of the
            // alternative that had been selected.
            result = applyTextAlternative(result, altText)
        }
    }
    return result
}

// Events removing every alternatives annotation of the target text
fun ItaState.buildAlternativeEvents(): List<FieldEvent> {
    // Returns an empty list when the target field is absent. Each entry of the alternatives map
    // holding one of the six request, provide or select variants yields one removal keyed by its
    // annotation id, and any other entry is skipped. The events are only built here; callers apply
    // them.
    return get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)?.let { field ->
        field.annotationsContainer.alternatives.mapNotNull { (id, change) ->
            when (change) {
                is DocumentChange.ProvidedTextUnitAlternatives,
                is DocumentChange.RequestTextUnitAlternatives,
                is DocumentChange.SelectTextUnitAlternative,
                is DocumentChange.ProvidedWordAlternatives,
                is DocumentChange.RequestWordAlternatives,
                is DocumentChange.SelectWordAlternative
                    -> FieldEvent(
                    field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
                    remove_annotation_operation = RemoveAnnotationOperation(id)
                )

                else
                -> null
            }
        }
    } ?: emptyList()
}

// Clears source and target text and marks every field as last changed by the server
fun ItaState.reset(): Pair<ItaState, List<FieldEvent>> {
    // The clearing events are applied with the default ChangedBy.CLIENT. The copy below then
    // overwrites every field, not only source and target, so that each one is marked SERVER and
    // has no over-limit text.
    val cleared = updateWithEvents { collectSourceAndTargetEvents(this@reset) }
    val clearedState = cleared.getState()
    return clearedState.copy(
        fields = clearedState.fields.mapValues { (_, field) ->
            field.copy(
                contentExceedingCharacterLimit = null,
                contentLastChangedBy = ChangedBy.SERVER
            )
        }
    ) to cleared.getEvents()
}

/**
 * Order is source change, then target change, then the alternatives removals; listOfNotNull drops
 * a missing field or a null result from buildChangeFor.
 */
private fun collectSourceAndTargetEvents(state: ItaState): List<FieldEvent> =
    listOfNotNull(
        state.get(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)?.buildChangeFor(""),
        state.get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)?.buildChangeFor("")
    ) + state.buildAlternativeEvents()

/**
 * The fields come from the receiver, which is the state after the events were applied, not from
 * currentClientState. Example: the synced field has a maximum of 5 and the client holds "abcdefg",
 * so the field keeps the synced content, "abcdefg" is parked as over-limit text, and that field's
 * text-change events are dropped.
 */
fun ItaState.mergeLocalChanges(
    stateSyncedBackByIta: ItaState,
    currentClientState: ItaState,
    allEvents: List<FieldEvent>
): Pair<ItaState, List<FieldEvent>> {
    // Fields whose current client text exceeds the maximum length of the synced field
    val exceededLimitFields = currentClientState.fields.mapNotNull { (key, clientField) ->
        val syncedField = stateSyncedBackByIta.getFieldOrDefault(key)
        // Text that is already parked over the limit takes priority over the field's visible
        // content.
        val preservedContent = clientField.contentExceedingCharacterLimit ?: clientField.content
        key.takeIf { syncedField.exceedsMaxLength(preservedContent) }
    }

    val updatedState = copy(
        fields = fields.mapValues { (key, field) ->
            if (key in exceededLimitFields) {
                // The parked text is read from currentClientState, because the receiver's field
                // may already hold the shortened synced content.
                val currentField = currentClientState.getFieldOrDefault(key)
                field.copy(
                    content = stateSyncedBackByIta.getFieldOrDefault(key).content,
                    contentExceedingCharacterLimit = currentField.contentExceedingCharacterLimit
                        ?: currentField.content
                )
            } else {
                // Fields within the limit lose any parked over-limit text.
                field.copy(contentExceedingCharacterLimit = null)
            }
        }
    )

    // Only text-change events on exceeded fields are removed; annotation and property events on
    // those fields are kept.
    val eventsWithoutExceededLimitFields = allEvents.filterNot {
        it.text_change_operation != null && it.field_name in exceededLimitFields
    }

    return updatedState to eventsWithoutExceededLimitFields
}

fun ItaField.exceedsMaxLength(text: String): Boolean {
    // A null maximum means no limit, since no length is greater than Int.MAX_VALUE. Example: a
    // maximum of 10 and "hello world" (11 characters) gives true.
    return text.length > (getMaxTextLength() ?: Int.MAX_VALUE)
}

// Text of an alternative selected in the old state whose selection is gone in the new state
fun Pair<ItaState, List<FieldEvent>>.findOldAlternativeText(
    oldState: ItaState
): String? {
    // A vanished word selection is checked first and wins over a vanished text-unit selection.
    val oldWordAlternative = oldState.get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
        ?.firstAnnotationOf<DocumentChange.SelectWordAlternative>()
    // Only the first SelectWordAlternative in each state is compared, not matched by id, so any
    // word selection still present in the new state yields null here.
    val oldWordAlternativeText = if (oldWordAlternative != null
        && getState().get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
            ?.firstAnnotationOf<DocumentChange.SelectWordAlternative>() == null
    ) {
        oldWordAlternative.text
    } else {
        null
    }
    if (oldWordAlternativeText != null) return oldWordAlternativeText

    val oldTextUnitAlternative = oldState.get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
        ?.firstAnnotationOf<DocumentChange.SelectTextUnitAlternative>()
    // The same check for text-unit selections; null when neither kind of selection has vanished.
    if (oldTextUnitAlternative != null
        && getState().get(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT)
            ?.firstAnnotationOf<DocumentChange.SelectTextUnitAlternative>() == null
    ) {
        return oldTextUnitAlternative.text
    }
    return null
}

/**
 * Accessors that name the two halves of the state-and-events pair used throughout.
 */
fun Pair<ItaState, List<FieldEvent>>.getEvents(): List<FieldEvent> = second

fun Pair<ItaState, List<FieldEvent>>.getState(): ItaState = first

/**
 * With no explicit range, applyRangeByType asks RangeFinder for the range around the new position.
 */
fun ItaState.withSelectedIndex(position: Int): Pair<ItaState, List<FieldEvent>> =
    copy(
        alternativesState = alternativesState.copy(targetPosition = position)
    ).applyRangeByType()

private fun applyTextAlternative(
    result: Pair<ItaState, List<FieldEvent>>,
    alternativeText: String
): Pair<ItaState, List<FieldEvent>> = result.chainCallback {
    // chainCallback runs this on the state of result and appends the new events after the events
    // of result.
    applyRangeFromState(result, alternativeText, this)
}

private fun applyRangeFromState(
    result: Pair<ItaState, List<FieldEvent>>,
    alternativeText: String,
    state: ItaState
): Pair<ItaState, List<FieldEvent>> {
    // Example: a target range of 4..9 and the alternative "house" (5 characters) give 4..8. A null
    // target range passes null, so applyRangeByType falls back to RangeFinder at targetPosition.
    val targetRange = result.getState().alternativesState.targetRange
    return state.applyRangeByType(
        targetRange?.let { IntRange(it.first, it.first + alternativeText.length - 1) }
    )
}

private fun selectNextAlternative(
    oldState: Pair<ItaState, List<FieldEvent>>
): Pair<ItaState, List<FieldEvent>> {
    val alternativesState = oldState.getState().alternativesState
    // availableAlternativeTypes must not be empty, because first() below throws on an empty list.
    val availableAlternativeTypes =
        oldState.getState().getTargetLanguageResult().alternativeTypesFor()
    // The position is reset to 0, and the selected type is kept only if the target language still
    // offers it.
    val (state, events) = oldState.getState()
        .copy(
            alternativesState = alternativesState.copy(
                targetPosition = 0,
                selectedAlternativeType = if (alternativesState.selectedAlternativeType in availableAlternativeTypes) {
                    alternativesState.selectedAlternativeType
                } else {
                    availableAlternativeTypes.first()
                },
                availableAlternativeTypes = availableAlternativeTypes
            )
        )
        .applyRangeByType()
    // The events passed in come first, followed by the request events.
    return state to oldState.getEvents() + events
}

// Requests alternatives for the given range, or for the range at the target position
fun ItaState.applyRangeByType(range: IntRange? = null): Pair<ItaState, List<FieldEvent>> =
    when (alternativesState.selectedAlternativeType) {
        // The when covers both AlternativeType2 values; an explicit range skips RangeFinder.
        AlternativeType2.WORD ->
            applyWordRange(
                range ?: RangeFinder.findWordRange(
                    this.getTargetText(),
                    this.getTargetRanges(),
                    alternativesState.targetPosition,
                    this.getTargetLanguageResult()
                )
            )

        // The text-unit range is searched only within the target ranges at the position, without
        // the text or the language result.
        AlternativeType2.TEXT_UNIT ->
            applyTextUnitRange(
                range ?: RangeFinder.findTextUnitRange(
                    this.getTargetRanges(),
                    alternativesState.targetPosition
                )
            )
    }

fun ItaState.applyTextUnitRange(
    targetRange: IntRange
): Pair<ItaState, List<FieldEvent>> {
    // The range is stored before the events are applied, so the returned state records what was
    // requested.
    val updatedState = copy(alternativesState = alternativesState.copy(targetRange = targetRange))
    return updatedState.updateWithEvents {
        // The events are built from the receiver; it holds the same annotations as updatedState,
        // because only alternativesState differs.
        this@applyTextUnitRange.textUnitRangeEventsOf(targetRange)
    }
}

/**
 * Old alternatives annotations are removed first, then one request is created. Each call uses a
 * fresh annotation id and a fresh flow id, so every request starts its own flow.
 */
fun ItaState.textUnitRangeEventsOf(
    textUnitRange: IntRange
): List<FieldEvent> = buildAlternativeEvents() + listOf(
    FieldEvent(
        field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
        create_annotation_operation = CreateAnnotationOperation(
            annotation_id = AnnotationId(UUID.randomUUID()),
            range = textUnitRange.toTextRange(),
            translator_request_text_unit_alternatives_payload = RequestTextUnitAlternativesPayload(
                TextUnitAlternativesFlowId(UUID.randomUUID())
            )
        )
    )
)

fun ItaState.applyWordRange(
    wordRange: IntRange?
): Pair<ItaState, List<FieldEvent>> {
    val updatedState = copy(alternativesState = alternativesState.copy(targetRange = wordRange))
    // The ItaField receiver of the lambda is not used; the events come from the state.
    return updatedState.updateField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) {
        this@applyWordRange.buildWordRangeEvents(wordRange)
    }
}

fun ItaState.buildWordRangeEvents(
    wordRange: IntRange?
): List<FieldEvent> {
    // A null range yields no events: existing alternatives annotations stay, while targetRange is
    // set to null.
    return if (wordRange == null) {
        emptyList()
    } else {
        buildAlternativeEvents() + listOf(
            FieldEvent(
                field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
                create_annotation_operation = CreateAnnotationOperation(
                    annotation_id = AnnotationId(UUID.randomUUID()),
                    range = wordRange.toTextRange(),
                    translator_request_word_alternatives_payload = RequestWordAlternativesPayload(
                        WordAlternativesFlowId(UUID.randomUUID())
                    )
                )
            )
        )
    }
}

// Drops events that refer to annotations which no longer exist, clears all alternatives
// and requests them again when alternatives are active
fun Pair<ItaState, List<FieldEvent>>.dropObsoleteEvents(): Pair<ItaState, List<FieldEvent>> {
    // The ids are collected from every container of every field before the alternatives maps are
    // emptied below.
    val existingAnnotationIds = getState().fields.flatMap { (_, field) ->
        field.annotationsContainer.allEntries().keys
    }.toSet()

    // A removal survives only if its annotation still exists. Any other event survives unless
    // hasEditContent() is true, and a null result counts as keep.
    val filteredEvents = getEvents().filter { event ->
        val removeAnnotationOperation = event.remove_annotation_operation
        if (removeAnnotationOperation != null) {
            removeAnnotationOperation.annotation_id in existingAnnotationIds
        } else {
            event.hasEditContent() != true
        }
    }

    val state = getState()
    // The alternatives are cleared in the state without removal events. Any new request built by
    // applyRangeByType therefore finds nothing to remove, and its events are appended after the
    // filtered ones.
    return (state.copy(
        fields = state.fields.mapValues { (_, field) ->
            field.copy(
                annotationsContainer = field.annotationsContainer.copy(
                    alternatives = emptyMap()
                )
            )
        }
    ) to filteredEvents).chainCallback {
        if (alternativesState.areAlternativesActive) {
            applyRangeByType()
        } else {
            this to emptyList()
        }
    }
}

/**
 * Changing the type requests alternatives again for the range at the current targetPosition.
 */
fun ItaState.withAlternativeType(alternativeType: AlternativeType2): Pair<ItaState, List<FieldEvent>> =
    copy(alternativesState = alternativesState.copy(selectedAlternativeType = alternativeType))
        .applyRangeByType()

fun ItaState.setEnabled(shouldBeActive: Boolean): Pair<ItaState, List<FieldEvent>> {
    // Returns no events when the flag already has the wanted value.
    return if (alternativesState.areAlternativesActive == shouldBeActive) {
        this to emptyList()
    } else {
        // Switching resets the position to 0, clears the range and picks the first available type,
        // so that list must not be empty.
        val nextState = copy(
            alternativesState = alternativesState.copy(
                areAlternativesActive = shouldBeActive,
                targetPosition = 0,
                targetRange = null,
                selectedAlternativeType = alternativesState.availableAlternativeTypes.first()
            )
        )
        // Enabling requests alternatives at position 0, and disabling emits removals for all
        // alternatives annotations.
        if (nextState.alternativesState.areAlternativesActive) {
            nextState.applyRangeByType()
        } else {
            nextState.updateField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) {
                nextState.buildAlternativeEvents()
            }
        }
    }
}

/**
 * The lambda runs on the target field, so properties are that field's. A non-null id always yields
 * one set-property event, even when the same id is already set.
 */
fun ItaState.applyGlossaryId(
    glossaryId: String?
): Pair<ItaState, List<FieldEvent>> =
    updateField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) {
        if (glossaryId == null) {
            // Unset the glossary property only if one is set
            val shouldAddEvent = properties.values.filterIsInstance<SessionErrorKind.GlossaryId>()
                .firstOrNull() != null

            // The unset event carries the property name with no value.
            if (shouldAddEvent) listOf(
                FieldEvent(
                    field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
                    set_property_operation = SetPropertyOperation(
                        property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_GLOSSARY_ID
                    )
                )
            ) else emptyList()
        } else {
            // The id string is wrapped as GlossaryIdPropertyValue(GlossaryId(...)).
            listOf(
                FieldEvent(
                    field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
                    set_property_operation = SetPropertyOperation(
                        property_name = PropertyName.PROPERTY_NAME_TRANSLATOR_GLOSSARY_ID,
                        translator_glossary_id_value = GlossaryIdPropertyValue(GlossaryId(glossaryId))
                    )
                )
            )
        }
    }

/**
 * Used for SwapLanguages. The language changes are turned into events and applied, then the source
 * text is replaced by the target text.
 */
fun ItaState.applyOutputLanguages(
    recentOutputLanguages: List<Language>,
    preferredFormalities: Map<Language, Formality>
): Pair<ItaState, List<FieldEvent>> {
    return updateWithEvents {
        updateLanguages(recentOutputLanguages, preferredFormalities).toFields()
    }.chainCallback { applySourceIfAbsent() }
}

// Copies the target text into the source text unless the source holds text beyond its character limit
private fun ItaState.applySourceIfAbsent(): Pair<ItaState, List<FieldEvent>> {
    val field = this.getFieldOrDefault(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT)
    // When the source field holds parked over-limit text, it is left alone and no events are
    // produced.
    val shouldApply = field.contentExceedingCharacterLimit == null
    return if (shouldApply) {
        // The copy is marked as coming from the server.
        applySourceText(this.getTargetText(), ChangedBy.SERVER)
    } else this to emptyList()
}

/**
 * createEvents sees the field before any event is applied. The same events are applied with
 * contentSource and then returned, so callers send exactly what changed the state.
 */
fun ItaState.updateField(
    fieldName: FieldName,
    contentSource: ChangedBy = ChangedBy.CLIENT,
    createEvents: ItaField.() -> List<FieldEvent>
): Pair<ItaState, List<FieldEvent>> {
    val field = this.getFieldOrDefault(fieldName)
    val events = field.createEvents()
    val updatedState = this.applyEvents(events, contentSource)
    return updatedState to events
}

fun ItaState.updateWithEvents(
    contentSource: ChangedBy = ChangedBy.CLIENT,
    createEvents: () -> List<FieldEvent>
): Pair<ItaState, List<FieldEvent>> {
    // The same as updateField, but the events do not come from a single field.
    val events = createEvents()
    val updatedState = this.applyEvents(events, contentSource)
    return updatedState to events
}

fun ItaState.applyTargetSuggestion(formality: Formality?): Pair<ItaState, List<FieldEvent>> {
    return updateField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) {
        this@applyTargetSuggestion.buildSuggestionEvents(formality)
    }
}

fun ItaState.buildSuggestionEvents(formality: Formality?): List<FieldEvent> {
    // A null formality gives null on the left, so an event is built unless the current value is
    // also null.
    val needsChange = formality?.value != getCapitalizationType().value
    return if (needsChange) listOf(
        FieldEvent(
            field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
            set_property_operation = formality.toGlossaryProperty()
        )
    ) else emptyList()
}

fun ItaState.applyInputLanguage(
    inputLanguage: Language2,
    recentOutputLanguages: List<Language>,
    preferredFormalities: Map<Language, Formality>
): Pair<ItaState, List<FieldEvent>> {
    return updateWithEvents {
        // The language changes are converted to events by toFields and applied as client changes.
        changeInputLanguage(inputLanguage, recentOutputLanguages, preferredFormalities).toFields()
    }
}

fun ItaState.applyOutputLanguage(
    outputLanguage: Language,
    preferredFormalities: Map<Language, Formality>
): Pair<ItaState, List<FieldEvent>> {
    return updateWithEvents {
        changeOutputLanguage(outputLanguage, preferredFormalities).toFields()
    }
}

// Runs the callback on the state and appends its events to the events so far
fun Pair<ItaState, List<FieldEvent>>.chainCallback(
    callback: ItaState.() -> Pair<ItaState, List<FieldEvent>>
): Pair<ItaState, List<FieldEvent>> {
    // The callback sees the already updated state; this step's events come first, followed by the
    // callback's, which matches the order they were applied.
    val (state, events) = this
    val (nextState, nextEvents) = state.callback()
    return nextState to events + nextEvents
}

fun ItaState.applySourceText(
    text: String,
    contentSource: ChangedBy
): Pair<ItaState, List<FieldEvent>> {
    // Source text changes add no extra events.
    return updateTextField(
        text, FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT, contentSource = contentSource
    )
}

fun ItaState.appendSourceText(textToAppend: String): Pair<ItaState, List<FieldEvent>> {
    val current = this.getSourceText()
    // Example: "Hello" plus "world" gives "Hello world", an empty source gives "world", and an
    // empty append keeps "Hello". In every case updateTextField still runs with ChangedBy.SERVER.
    val appendedContent = when {
        textToAppend.isEmpty() -> current
        current.isNotEmpty() -> "$current $textToAppend"
        else -> textToAppend
    }
    return updateTextField(
        text = appendedContent,
        fieldName = FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT,
        contentSource = ChangedBy.SERVER
    )
}

fun ItaState.applyTargetText(
    text: String,
    contentSource: ChangedBy
): Pair<ItaState, List<FieldEvent>> = updateTextField(
    text, FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT, contentSource
) {
    this@applyTargetText.buildAlternativeEvents()
}

fun ItaState.applyTransformation(
    transformation: EditAction
): Pair<ItaState, List<FieldEvent>> {
    // Each branch returns a state and its events; a branch that changes nothing still has its
    // version raised below.
    val (updatedState, events) = when (transformation) {
        is EditAction.ApplyServerEvents -> when (val serverEvents = transformation.serverEvents) {
            is Result.Error -> copy(error = serverEvents.error as ResultEvent?) to emptyList()
            is Result.Success -> @Suppress("UNCHECKED_CAST") applyServerEvents(serverEvents.value as List<FieldEvent>).applyOldStateCorrection(this)
        }

        is EditAction.UpdateSourceText ->
            applySourceText(transformation.sourceText, transformation.contentSource)

        is EditAction.UpdateTargetText ->
            applyTargetText(transformation.targetText, transformation.contentSource)

        is EditAction.UpdateInputLanguage ->
            applyInputLanguage(
                transformation.inputLanguage,
                transformation.recentOutputLanguages,
                transformation.preferredFormalities
            )

        is EditAction.UpdateOutputLanguage ->
            applyOutputLanguage(
                transformation.outputLanguage,
                transformation.preferredFormalities
            )

        is EditAction.UpdateFormality ->
            applyTargetSuggestion(transformation.formality)

        is EditAction.SetGlossary ->
            applyGlossaryId(transformation.glossaryId)

        is EditAction.SwapLanguages ->
            applyOutputLanguages(transformation.recentOutputLanguages, transformation.preferredFormalities)

        is EditAction.ClearText ->
            reset()

        is EditAction.SetAlternativesActive ->
            setEnabled(transformation.shouldBeActive)

        is EditAction.RequestAlternativesAtPosition ->
            withSelectedIndex(transformation.position)

        is EditAction.SetSelectedAlternativeType ->
            withAlternativeType(transformation.alternativeType)

        is EditAction.ApplyAlternative -> applyAlternative(transformation.alternative)

        is EditAction.AppendSourceText -> appendSourceText(transformation.textToAppend)
    }
    // Each transformation raises the version exactly once, whichever branch ran.
    return updatedState.incrementVersion() to events
}

// First annotation of the given type in the field, looked up in the map that holds that type
private inline fun <reified T : DocumentChange> ItaField.firstAnnotationOf(): T? {
    // reified allows T::class to pick the container. Any type outside the listed ones stops with
    // error(), which throws IllegalStateException.
    val annotations = when (T::class) {
        DocumentChange.GlossaryReplacement::class ->
            annotationsContainer.glossaryReplacements

        DocumentChange.TextUnitAnnotation::class ->
            annotationsContainer.textUnits

        DocumentChange.ProvidedTextUnitAlternatives::class,
        DocumentChange.ProvidedWordAlternatives::class,
        DocumentChange.RequestTextUnitAlternatives::class,
        DocumentChange.RequestWordAlternatives::class,
        DocumentChange.SelectTextUnitAlternative::class,
        DocumentChange.SelectWordAlternative::class,
            -> annotationsContainer.alternatives

        DocumentChange.ProvidedAutocompletion::class,
        DocumentChange.RequestAutocompletion::class,
        DocumentChange.SelectAutocompletion::class,
            -> annotationsContainer.autoCompletions

        else ->
            error("Unknown annotation class: ${T::class.simpleName}")
    }
    // Returns the first match in the iteration order of the map's values, or null.
    return annotations.values.filterIsInstance<T>().firstOrNull()
}

fun ItaState.applyWordAlternative(
    wordAlternative: String
): Pair<ItaState, List<FieldEvent>> = updateField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) {
    // The lambda runs on the target field, so this looks in its alternatives map.
    val alternatives = firstAnnotationOf<DocumentChange.ProvidedWordAlternatives>()
    val selectionEvents = if (alternatives == null) {
        emptyList()
    } else {
        // The selection reuses the range and the flow id of the provided alternatives.
        listOf(
            FieldEvent(
                field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
                create_annotation_operation = CreateAnnotationOperation(
                    annotation_id = AnnotationId(UUID.randomUUID()),
                    range = alternatives.range,
                    translator_select_word_alternative_payload = SelectWordAlternativeAnnotationPayload(
                        alternatives.value.flow_id,
                        wordAlternative
                    )
                )
            )
        )
    }
    // Removals come first, including the removal of the provided annotation; with nothing
    // provided, only removals are emitted.
    this@applyWordAlternative.buildAlternativeEvents() + selectionEvents
}

fun ItaState.applyAlternative(
    alternative: String
): Pair<ItaState, List<FieldEvent>> = when (alternativesState.selectedAlternativeType) {
    // The selected type decides whether a word or a text-unit selection is recorded.
    AlternativeType2.WORD -> applyWordAlternative(alternative)
    AlternativeType2.TEXT_UNIT -> applyTextUnitAlternative(alternative)
}

/**
 * Example: with a maximum of 5, the text "abcdef" is parked as over-limit text, the content stays
 * untouched and no events are built. Text within the limit clears any parked text, then it is
 * turned into a change.
 */
fun ItaState.updateTextField(
    text: String,
    fieldName: FieldName,
    contentSource: ChangedBy = ChangedBy.CLIENT,
    additionalEventsOnTextChange: ItaField.() -> List<FieldEvent> = ItaField::noEvents
): Pair<ItaState, List<FieldEvent>> {

    val field = this.getFieldOrDefault(fieldName)

    // The over-limit branch records contentSource but leaves the content and the annotations
    // unchanged.
    if (field.exceedsMaxLength(text)) {
        // Text beyond the maximum length is only kept on the field, no events are created
        val updatedState = copy(
            fields = fields + (fieldName to field.copy(
                contentExceedingCharacterLimit = text,
                contentLastChangedBy = contentSource
            )),
        )

        return updatedState to emptyList()
    } else {
        // Parked text is dropped even when the change itself yields no events.
        val stateToIncreaseChangeCount =
            if (field.contentExceedingCharacterLimit != null) {
                copy(
                    fields = fields + (fieldName to field.copy(contentExceedingCharacterLimit = null)),
                )
            } else {
                this
            }

        val textChangeEvents = field.buildChangeFor(text)

        // A null from buildChangeFor returns the state with any parked text cleared and no events.
        if (textChangeEvents == null) {
            return stateToIncreaseChangeCount to emptyList()
        } else {
            // The extra events run on the field before the change and are placed ahead of the text
            // change; both are applied with contentSource.
            val events = field.additionalEventsOnTextChange() + textChangeEvents
            return stateToIncreaseChangeCount.applyEvents(events, contentSource) to events
        }
    }
}

fun restoreCheckpoint(
    stateSyncedBackByIta: ItaState,
    currentClientState: ItaState,
    checkpoint: Checkpoint
): Pair<ItaState, List<FieldEvent>> {
    // The target transcription field is excluded. Each other field whose synced content differs
    // from the checkpoint gets an event that turns the server text into the checkpoint text.
    val events = checkpoint.itaState.fields.filter {
        it.key != FieldName.FIELD_NAME_TRANSLATOR_TARGET_TRANSCRIPTION_TEXT
    }.mapNotNull { (key, checkpointField) ->

        val field = stateSyncedBackByIta.getFieldOrDefault(key)
        val clientTargetText = checkpointField.content
        val serverTargetText = field.content

        if (serverTargetText != clientTargetText) {
            serverTargetText.buildFieldChange(key, clientTargetText)
        } else {
            null
        }
    } + checkpoint.eventsSinceCheckpointCreation

    // The events are applied as client changes on the synced state. mergeLocalChanges then parks
    // client text that is over a limit, and dropObsoleteEvents filters the events and requests
    // alternatives again.
    val restored = stateSyncedBackByIta.applyEvents(events, ChangedBy.CLIENT)
        .mergeLocalChanges(stateSyncedBackByIta, currentClientState, events)
        .dropObsoleteEvents()
    // The restored state starts again at version 0.
    return restored.getState().copy(versionNumber = 0L) to restored.getEvents()
}

fun ItaState.applyServerEvents(
    serverEvents: List<FieldEvent>
): Pair<ItaState, List<FieldEvent>> {
    // The server events are applied but not returned; only the removals created here are returned
    // as events.
    val newState = this.applyEvents(serverEvents, ChangedBy.SERVER)
    // The target text changed: remove its alternatives annotations
    if (serverEvents.any { it.field_name == FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT && it.text_change_operation != null }) {
        val alternativeEvents = newState.buildAlternativeEvents()
        // The removals are applied as client changes, unlike the server events above.
        val newState2 = newState.applyEvents(alternativeEvents, ChangedBy.CLIENT)
        return newState2 to alternativeEvents
    }
    return newState to emptyList()
}

/**
 * Default for additionalEventsOnTextChange, which adds nothing.
 */
private fun ItaField.noEvents(): List<FieldEvent> = emptyList()

fun ItaState.applyTextUnitAlternative(
    textUnitAlternative: String
): Pair<ItaState, List<FieldEvent>> {
    return updateField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT) {
        // The text-unit version of applyWordAlternative: it reuses the range and flow id of the
        // first provided text-unit alternatives.
        val alternatives = firstAnnotationOf<DocumentChange.ProvidedTextUnitAlternatives>()
        val selectionEvents = if (alternatives == null) {
            emptyList()
        } else {
            listOf(
                FieldEvent(
                    field_name = FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT,
                    create_annotation_operation = CreateAnnotationOperation(
                        annotation_id = AnnotationId(UUID.randomUUID()),
                        range = alternatives.range,
                        translator_select_text_unit_alternative_payload = SelectTextUnitAlternativeAnnotationPayload(
                            alternatives.value.flow_id,
                            textUnitAlternative
                        )
                    )
                )
            )
        }
        // Removals come first; with nothing provided, only the removals are emitted.
        this@applyTextUnitAlternative.buildAlternativeEvents() + selectionEvents
    }
}
