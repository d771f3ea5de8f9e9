/*
 * Collapses a sequence of field events. mergeAdjacent folds each text change into the event kept
 * just before it when both target the same field and participant and the two edits touch or
 * overlap. It then passes the result to filterSuperseded, which drops annotation creations
 * cancelled by a removal in the same list. toOperation tells which kind of operation an event
 * holds, and hasEditContent classifies annotation creations.
 */
package app.annotation

import albeza.FieldEvent
import albeza.TextChangeOperation
import albeza.TextRange
import kotlin.math.max
import kotlin.math.min

internal fun List<FieldEvent>.mergeAdjacent(): List<FieldEvent> {
    var result = emptyList<FieldEvent>()
    fun add(op: FieldEvent) {
        result = result + op
    }

    forEach { op ->
        val mergedOp = op.toOperation()
        when (result.lastOrNull()) {
            null -> add(op)
            else -> {
                val applied = when {
                    op.field_name == result.last().field_name &&
                            op.participant_id == result.last().participant_id -> {
                        val last = result.last().toOperation()
                        when {
                            mergedOp is Operation.TextChange
                                    && last is Operation.TextChange -> {
                                val mergedOp_t = mergedOp.value
                                val mr = mergedOp_t.requireRangeOf()
                                val last_t = last.value
                                val lr = last_t.requireRangeOf()
                                val lt: String = last_t.text
                                val mt: String = mergedOp_t.text
                                // Both offsets are relative to where the previous change's
                                // inserted text starts, because the new range is expressed in the
                                // text as it stands after that change.
                                val delta_start = mr.start - lr.start
                                val delta_end = mr.end - lr.start

                                val keep_text_from = max(0, delta_start)
                                val keep_text_to = min(lt.length, delta_end)

                                // A gap between the edits leaves nothing to join. For a previous
                                // change (5,5) "abc", a new change at (10,10) gives keep_text_from
                                // 5 and keep_text_to 3, so the new event is appended unmerged.
                                if (keep_text_from > keep_text_to) {
                                    null
                                } else {

                                    // A negative delta_start means the new edit also reaches into
                                    // text before the previous insertion, so the merged range
                                    // starts that many characters earlier.
                                    val extra_from = min(0, delta_start)
                                    val delta_removed = keep_text_to - keep_text_from
                                    val delta_inserted = delta_end - delta_start

                                    // The range grows by the part of the new range that lies
                                    // outside the previous insertion. After (5,5) "abc", typing
                                    // (8,8) "d" gives deltas 3 and 3 with nothing removed, so the
                                    // merged result is (5,5) "abcd". A backspace (7,8) "" instead
                                    // gives (5,5) "ab".
                                    val new_end = lr.end + extra_from + (delta_inserted - delta_removed)
                                    val new_start = lr.start + extra_from
                                    val new_range = TextRange(
                                        start = new_start,
                                        end = new_end
                                    )
                                    val new_text =
                                        lt.substring(0, keep_text_from) + mt + lt.substring(keep_text_to)

                                    val new_op = TextChangeOperation(
                                        range = new_range,
                                        text = new_text
                                    )

                                    FieldEvent(
                                        field_name = op.field_name,
                                        text_change_operation = new_op,
                                        participant_id = op.participant_id
                                    )
                                }
                            }

                            else -> null
                        }
                    }

                    else -> null
                }
                when (applied) {
                    null -> add(op)
                    else -> result = result.dropLast(1) + applied
                }
            }
        }
    }

    return result.filterSuperseded()
}

/**
 * Remove superseded annotations events
 */
internal fun List<FieldEvent>.filterSuperseded(): List<FieldEvent> {

    // Every annotation id that some event removes, mapped to true until a creation of that id is
    // seen.
    val removed = mapNotNull {
        when (val removedId = it.remove_annotation_operation?.annotation_id) {
            null -> null
            else -> removedId to true
        }
    }.toMap().toMutableMap()
    val finalOps = ArrayList<FieldEvent>()
    forEach { op ->
        val keep = when (val createId = op.create_annotation_operation?.annotation_id) {
            // Events that neither create nor remove an annotation are kept. A removal is kept only
            // while its id is still true, that is, when no creation of that id came earlier in the
            // list.
            null -> when (val removeId = op.remove_annotation_operation?.annotation_id) {
                null -> true
                else -> removed[removeId] == true
            }
            else -> if (removed.containsKey(createId)) {
                removed[createId] = false
                false
            } else {
                true
            }
        }
        if (keep) finalOps.add(op)
    }
    return finalOps
}

/**
 * Null for events that create no annotation, true when the creation carries any of these
 * translator payloads, and false otherwise.
 */
fun FieldEvent.hasEditContent(): Boolean? = when (val create = create_annotation_operation) {
    null -> null
    else -> when {
        create.translator_select_text_unit_alternative_payload != null -> true
        create.translator_request_text_unit_alternatives_payload != null -> true
        create.translator_provided_text_unit_alternatives_payload != null -> true
        create.translator_select_word_alternative_payload != null -> true
        create.translator_request_word_alternatives_payload != null -> true
        create.translator_provided_word_alternatives_payload != null -> true
        else -> false
    }
}

fun FieldEvent.toOperation(): Operation {
    // A text change that yields no operation falls through to the other kinds
    text_change_operation?.asTextChange()?.let { return it }
    // A creation takes precedence over removal and property operations on the same event. Those
    // two are tried, in that order, only when no creation is set, and an event with none of them
    // throws.
    return when (val create = create_annotation_operation) {
        null -> remove_annotation_operation?.asRemoveAnnotation()
            ?: set_property_operation?.asSetProperty()
            ?: throw IllegalStateException("Operation not set")
        else -> create.asCreateAnnotation()
    }
}
