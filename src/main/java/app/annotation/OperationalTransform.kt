/*
 * Rebases concurrent field events on each other. Each FieldEvent is turned into an Operation,
 * transformed pairwise against every event of the same field, then turned back into an event
 * carrying the original field name and participant id. transformPendingEvents chains two such
 * passes: incoming events against sent events, then the result against pending events. Each pair
 * is transformed in both directions with opposite TransformOrder values, so ties resolve the same
 * way on both sides. Text changes shift the ranges of other text changes and of created
 * annotations, same-property SetProperty operations are resolved by order, and removals pass
 * through unchanged.
 */
package app.annotation

import app.annotation.Operation.CreateAnnotation
import app.annotation.Operation.RemoveAnnotation
import app.annotation.Operation.SetProperty
import app.annotation.Operation.TextChange
import albeza.CreateAnnotationOperation
import albeza.FieldEvent
import albeza.TextChangeOperation
import albeza.TextRange

/**
 * Throws NullPointerException when the annotation has no range; callers must only pass
 * range-bearing operations.
 */
fun CreateAnnotationOperation.requireRange() = range!!

fun TextChangeOperation.requireRangeOf() = range!!

/**
 * Transforms the incoming events against the sent events, then the transformed incoming events against the pending events.
 * Returns the transformed incoming, sent and pending events.
 */
fun transformPendingEvents(
    incomingEvents: List<FieldEvent>,
    sentEvents: List<FieldEvent>,
    pendingEvents: List<FieldEvent>,
): Triple<List<FieldEvent>, List<FieldEvent>, List<FieldEvent>> {
    val existingAgainstSent = transformEvents(incomingEvents, sentEvents)
    val transformedEvents = existingAgainstSent.first
    val transformedSentEvents = existingAgainstSent.second

    // Pending events are transformed against incoming events that were already moved past the sent
    // events, not against the originals.
    val confirmedAgainstPendingEvents = transformEvents(transformedEvents, pendingEvents)
    val transformedConfirmedEvents = confirmedAgainstPendingEvents.first
    val transformedPendingEvents = confirmedAgainstPendingEvents.second

    return Triple(transformedConfirmedEvents, transformedSentEvents, transformedPendingEvents)
}

/**
 * Transforms each incoming event against the existing events of the same field.
 * Returns the transformed incoming events together with the transformed existing events.
 */
fun transformEvents(
    incomingEvents: List<FieldEvent>,
    existingEvents: List<FieldEvent>,
): Pair<List<FieldEvent>, List<FieldEvent>> {
    // Reassigned once per incoming event, so each later incoming event meets existing events
    // already transformed by the earlier ones. Likewise xiOperation keeps accumulating across the
    // whole existing list.
    var xiEventsOther = existingEvents
    val transformedIncomingEvents = incomingEvents.map { xiEvent ->
        var xiOperation = xiEvent.toOperation()
        xiEventsOther = xiEventsOther.map { otherXiEvent ->
            var otherXiEvent1 = otherXiEvent
            // Events on other fields pass through untouched.
            if (xiEvent.field_name == otherXiEvent.field_name) {
                val otherXiOperation = otherXiEvent.toOperation()
                val transformedOperations = transformPair(xiOperation, otherXiOperation)
                xiOperation = transformedOperations.first
                otherXiEvent1 = transformedOperations.second.toRequest(otherXiEvent.field_name, otherXiEvent.participant_id)
            }
            otherXiEvent1
        }
        xiOperation.toRequest(xiEvent.field_name, xiEvent.participant_id)
    }
    return transformedIncomingEvents to xiEventsOther
}

fun transformPair(
    operationA: Operation,
    operationB: Operation,
): Pair<Operation, Operation> {
    // Both results come from the original operations. With one shared start position in two text
    // changes, only the BaseThenNew call moves its range past the other's text. For two
    // SetProperty operations on the same property, both calls return operationB, so the second
    // argument wins.
    val resultOfA = transformOperation(operationB, operationA, TransformOrder.NewThenBase)
    val resultOfB = transformOperation(operationA, operationB, TransformOrder.BaseThenNew)
    return Pair(resultOfA, resultOfB)
}

fun transformOperation(
    baseOperation: Operation,
    newOperation: Operation,
    order: TransformOrder,
): Operation {
    return when {
        // Removals and annotation creation never shift other operations; only the reverse case,
        // a new annotation against a text change, is shifted below.
        newOperation is RemoveAnnotation || baseOperation is RemoveAnnotation || baseOperation is CreateAnnotation -> {
            newOperation
        }
        baseOperation is TextChange && baseOperation.isNoop() -> {
            newOperation
        }
        baseOperation is SetProperty && newOperation is SetProperty -> {
            baseOperation.resolveSelectionConflict(newOperation, order)
        }
        // Reached only when exactly one side is SetProperty; it neither shifts nor is shifted by
        // other kinds.
        baseOperation is SetProperty || newOperation is SetProperty -> {
            newOperation
        }
        baseOperation is TextChange && newOperation is TextChange -> {
            transformTextChange(baseOperation, newOperation, order).asTextChange()
        }
        baseOperation is TextChange && newOperation is CreateAnnotation -> {
            newOperation.applyTextChangeToGlossary(baseOperation).asCreateAnnotation()
        }
        else -> {
            // Any pairing not matched above fails loudly instead of passing the operation through
            // unchanged.
            throw IllegalStateException("Operational transform for operations of $baseOperation to $newOperation is not implemented.")
        }
    }
}

private fun transformTextChange(
    baseChange: TextChange,
    newChange: TextChange,
    order: TransformOrder,
): TextChangeOperation {
    val baseChangeOperation = baseChange.value
    val baseRange = baseChangeOperation.requireRangeOf()
    val newChangeOperation = newChange.value
    val newRange = newChangeOperation.requireRangeOf()
    // if changes don't overlap
    if (baseRange.start > newRange.end) {
        return newChangeOperation
    }
    // Net length change of the base edit: for base 2..5 with text "ab", 2 + 2 - 5 = -1, so a new
    // change at 10..12 moves to 9..11.
    val deltaCount = baseRange.start + baseChangeOperation.text.count() - baseRange.end
    // base change is before the new one
    if (baseRange.end < newRange.start) {
        return newChangeOperation.copy(range = TextRange(newRange.start + deltaCount, newRange.end + deltaCount))
    }

    // The order only decides the tie of equal starts.
    val touchAfter = baseRange.start < newRange.start || baseRange.start == newRange.start && order == TransformOrder.BaseThenNew
    val touchBefore = baseRange.end < newRange.end
    when {
        // Base covers new's start: for base 2..5 "ab" and new 4..8, new becomes 4..7, starting
        // just after the inserted text.
        touchAfter && touchBefore -> {
            return newChangeOperation.copy(
                range = TextRange(
                    baseRange.start + baseChangeOperation.text.count(),
                    newRange.end + deltaCount
                )
            )
        }
        // Base covers new entirely: new collapses to an empty range after base's text, e.g. base
        // 2..8 "ab" with new 4..6 gives 4..4.
        touchAfter && !touchBefore -> {
            val startAndEnd = baseRange.start + baseChangeOperation.text.count()
            return newChangeOperation.copy(range = TextRange(startAndEnd, startAndEnd))
        }
        // New covers base: the range keeps its start, and base's text is appended to new's. For
        // new 2..8 "xy" and base 4..6 "ab" (delta 0), the result is 2..8 with "xyab".
        !touchAfter && touchBefore -> {
            return TextChangeOperation(
                range = TextRange(
                    start = newRange.start,
                    end = newRange.end + deltaCount,
                ),
                text = newChangeOperation.text + baseChangeOperation.text
            )
        }
        else -> {
            // New starts first and base reaches past its end: new is cut off at base's start, e.g.
            // new 2..6 with base 4..9 gives 2..4.
            return newChangeOperation.copy(range = TextRange(newRange.start, baseRange.start))
        }
    }
}

/**
 * The annotation's range must be set; it is moved by the text change, and the rest of the payload
 * is kept as is.
 */
fun CreateAnnotation.applyTextChangeToGlossary(textChangeOperation: TextChange): CreateAnnotationOperation {
    return value.copy(
        range = value.requireRange().shiftRange(textChangeOperation)
    )
}

fun TextRange.shiftRange(textChangeOperation: TextChange): TextRange {
    val deltaCount = textChangeOperation.value.text.count()
    val inputRange = textChangeOperation.value.requireRangeOf()
    // if changes don't overlap
    if (inputRange.start > end) {
        return this
    }
    // deltaCount is only the inserted length; deltaCount2 is the net length change, start +
    // inserted - end.
    val deltaCount2 = inputRange.start + deltaCount - inputRange.end
    // text change is before the range
    if (inputRange.end < start) {
        return TextRange(start + deltaCount2, end + deltaCount2)
    }
    val startTouched = inputRange.start < start
    val endTouched = inputRange.end < end
    val tmpEnd = inputRange.start + deltaCount
    when {
        // Change starts before the range and ends inside it: for range 5..10 and change 3..7
        // "abc", delta -1 and tmpEnd 6 give 6..9.
        startTouched && endTouched -> {
            return TextRange(tmpEnd, end + deltaCount2)
        }
        startTouched && !endTouched -> {
            // Change swallows the range. Ending exactly at the range's end collapses it after the
            // inserted text (change 3..10 "abc" gives 6..6); reaching further collapses it to the
            // change's start (change 3..12 gives 3..3).
            if (inputRange.end == end) {
                return TextRange(tmpEnd, tmpEnd)
            } else {
                val startAndEnd = inputRange.start
                return TextRange(startAndEnd, startAndEnd)
            }
        }
        !startTouched && endTouched -> {
            // Change inside the range: with the same start, the range begins after the inserted
            // text (5..10 with change 5..7 "abc" gives 8..11); otherwise only the end shifts
            // (change 6..7 "abc" gives 5..12).
            if (inputRange.start == start) {
                return TextRange(tmpEnd, end + deltaCount2)
            } else {
                return TextRange(start, end + deltaCount2)
            }
        }
        else -> {
            // Change starts inside the range and reaches its end or beyond: the range ends after
            // the inserted text, e.g. 5..10 with change 7..12 "ab" gives 5..9.
            return TextRange(start, tmpEnd)
        }
    }
}

/**
 * For the same property, the operation treated as new wins under BaseThenNew and the base wins
 * under NewThenBase.
 */
fun SetProperty.resolveSelectionConflict(newOperation: SetProperty, order: TransformOrder): SetProperty {
    return if (value.property_name != newOperation.value.property_name) {
        // set properties address different fields
        newOperation
    } else {
        // set properties address the same field (changing the same property)
        when (order) {
            TransformOrder.BaseThenNew -> newOperation
            TransformOrder.NewThenBase -> this
        }
    }
}
