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
    infix inline fun apply(operation: EditOperation): ItaField {
        return when (operation) {
            is EditOperation.TextChange -> {
                // A no-op returns this same instance, so the over-limit content is kept.
                if (!operation.isNoop) {
                    val updatedField =
                        this.copy(content = operation.applyOperation(content), contentExceedingCharacterLimit = null)
                    // The copy already holds the new content, so StateUpdates sees the text after
                    // the edit.
                    StateUpdates.applyOperation(updatedField, operation)
                } else {
                    this
                }
            }
            is EditOperation.SetProperty -> {
                val error = SessionUpdateConverter.toFailure(operation.property)
                val key = operation.property.name
                if (error == null) {
                    copy(properties = properties - key)
                } else {
                    // A later error for the same property name replaces the earlier one.
                    copy(properties = properties + (key to error))
                }
            }
            is EditOperation.CreateAnnotation -> {
                // A null conversion drops the operation and leaves the field unchanged.
                val annotation = AnnotationConverters.toAnnotation(operation)
                if (annotation != null) {
                    // Conversion is checked first, so only a convertible annotation without an id
                    // throws IllegalArgumentException; an unconvertible one is ignored whatever
                    // its id.
                    val annotationId = requireNotNull(operation.annotation.annotationId) {
                        "No annotation_id set in ${operation.annotation}"
                    }
                    copy(
                        annotationsContainer = AnnotationMaps.addAnnotation(
                            annotationsContainer,
                            annotationId to annotation
                        )
                    )
                } else {
                    this
                }
            }

            is EditOperation.RemoveAnnotation -> {
                val annotationId = operation.removal.annotationId
                // A removal without an id is ignored.
                if (annotationId != null) {
                    copy(annotationsContainer = AnnotationMaps.removeAnnotation(annotationsContainer, annotationId))
                } else {
                    this
                }
            }
        }
    }
}
