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
     * Each variant fills exactly one payload field of the event, and the participant id is passed
     * through even when null. Because the interface is sealed, this when must stay exhaustive, so
     * every new variant needs a branch here.
     */
    fun toRequest(fieldName: FieldName, participantId: ParticipantId?): FieldEvent = when (val op = this) {
        is TextChange -> FieldEvent(
            fieldName = fieldName,
            textChange = op.value,
            participantId = participantId,
        )

        is CreateAnnotation -> FieldEvent(
            fieldName = fieldName,
            createAnnotation = op.value,
            participantId = participantId,
        )

        is RemoveAnnotation -> FieldEvent(
            fieldName = fieldName,
            removeAnnotation = op.value,
            participantId = participantId,
        )

        is SetProperty -> FieldEvent(
            fieldName = fieldName,
            setProperty = op.value,
            participantId = participantId,
        )
    }

    data class TextChange(val value: TextChangeOperation) : Operation

    data class CreateAnnotation(val value: CreateAnnotationOperation) : Operation
    data class RemoveAnnotation(val value: RemoveAnnotationOperation) : Operation
    data class SetProperty(val value: SetPropertyOperation) : Operation
}
