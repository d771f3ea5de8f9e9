/*
 * Pair-based and named wrappers over AnnotationContainer's update methods, plus a key-removal
 * helper the container uses for each of its maps.
 */
package app.annotation

import albeza.AnnotationId

fun AnnotationContainer.removeAnnotation(annotationId: AnnotationId): AnnotationContainer =
    withoutAnnotation(annotationId)

fun AnnotationContainer.addAnnotation(pair: Pair<AnnotationId, DocumentChange>): AnnotationContainer =
    withAnnotation(pair.first, pair.second)

/**
 * Returns the same map instance when the key is absent, so no new map is built.
 */
internal fun <V> Map<AnnotationId, V>.removeKeyIfExists(annotationId: AnnotationId): Map<AnnotationId, V> =
    if (containsKey(annotationId)) this - annotationId else this
