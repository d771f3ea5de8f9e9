package app.annotation

import albeza.FieldName
import albeza.PropertyName

/**
 * A single text field we are annotating.
 *
 * @param fieldName Unique ID for this field.
 * @param content Current content with local operations already applied.
 * @param contentExceedingCharacterLimit Content exceeding the character limit, cleared on text changes.
 * @param contentLastChangedBy Who changed the content last.
 * @param annotationsContainer The annotations of this field.
 */
data class ItaField constructor(
    val fieldName: FieldName,
    val content: String,
    val contentExceedingCharacterLimit: String? = null,
    val contentLastChangedBy: ChangedBy = ChangedBy.CLIENT,
    val properties: Map<PropertyName, SessionErrorKind> = emptyMap(),
    val annotationsContainer: AnnotationContainer = AnnotationContainer()
) {

    /**
     * Apply the operation and return the updated field.
     *
     * A property without an error is removed from the properties, otherwise it is stored
     * under the property's name.
     */
    @Suppress("NOTHING_TO_INLINE")
    infix inline fun apply(operation: Operation): ItaField {
        return when (operation) {
            is Operation.TextChange -> {
                // A no-op returns this same instance, so the over-limit content is kept.
                if (!operation.isNoop()) {
                    val updatedField =
                        this.copy(content = operation.applyTextChange(content), contentExceedingCharacterLimit = null)
                    // The copy already holds the new content, so StateUpdates sees the text after
                    // the edit.
                    updatedField.map(operation)
                } else {
                    this
                }
            }
            is Operation.SetProperty -> {
                val error = operation.value.toFailure()
                val key = operation.value.property_name
                if (error == null) {
                    copy(properties = properties - key)
                } else {
                    // A later error for the same property name replaces the earlier one.
                    copy(properties = properties + (key to error))
                }
            }
            is Operation.CreateAnnotation -> {
                // A null conversion drops the operation and leaves the field unchanged.
                val annotation = operation.toAnnotation()
                if (annotation != null) {
                    // Conversion is checked first, so only a convertible annotation without an id
                    // throws IllegalArgumentException; an unconvertible one is ignored whatever
                    // its id.
                    val annotationId = requireNotNull(operation.value.annotation_id) {
                        "No annotation_id set in ${operation.value}"
                    }
                    copy(
                        annotationsContainer = annotationsContainer.addAnnotation(
                            annotationId to annotation
                        )
                    )
                } else {
                    this
                }
            }

            is Operation.RemoveAnnotation -> {
                val annotationId = operation.value.annotation_id
                // A removal without an id is ignored.
                if (annotationId != null) {
                    copy(annotationsContainer = annotationsContainer.removeAnnotation(annotationId))
                } else {
                    this
                }
            }
        }
    }
}
