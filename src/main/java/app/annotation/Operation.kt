/*
 * Wraps the four field operation kinds in a sealed type so callers can handle them uniformly and
 * turn any of them into a FieldEvent for a given field and participant.
 */
package app.annotation

import albeza.CreateAnnotationOperation
import albeza.FieldEvent
import albeza.FieldName
import albeza.ParticipantId
import albeza.RemoveAnnotationOperation
import albeza.SetPropertyOperation
import albeza.TextChangeOperation

/**
 * Wrapper over a single field operation that can be sent as a [FieldEvent].
 */
sealed interface Operation {
    /**
     * Fills only the FieldEvent slot that matches the variant, passing the field name and
     * participant id through unchanged; the when is exhaustive over the sealed interface, so a new
     * variant needs its own branch here.
     */
    fun toRequest(fieldName: FieldName, participantId: ParticipantId?): FieldEvent = when (val op = this) {
        is TextChange -> FieldEvent(
            field_name = fieldName,
            text_change_operation = op.value,
            participant_id = participantId,
        )

        is CreateAnnotation -> FieldEvent(
            field_name = fieldName,
            create_annotation_operation = op.value,
            participant_id = participantId,
        )

        is RemoveAnnotation -> FieldEvent(
            field_name = fieldName,
            remove_annotation_operation = op.value,
            participant_id = participantId,
        )

        is SetProperty -> FieldEvent(
            field_name = fieldName,
            set_property_operation = op.value,
            participant_id = participantId,
        )
    }

    /**
     * Each variant only wraps its albeza operation, and its data class equality follows that
     * wrapped value.
     */
    data class TextChange(val value: TextChangeOperation) : Operation

    data class CreateAnnotation(val value: CreateAnnotationOperation) : Operation
    data class RemoveAnnotation(val value: RemoveAnnotationOperation) : Operation
    data class SetProperty(val value: SetPropertyOperation) : Operation
}
