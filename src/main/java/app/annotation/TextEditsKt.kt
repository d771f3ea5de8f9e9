/*
 * Applies text change operations to strings, decides when a text change does nothing, and wraps
 * albeza operations in the matching Operation variants.
 */
package app.annotation

import app.annotation.Operation.CreateAnnotation
import app.annotation.Operation.RemoveAnnotation
import app.annotation.Operation.SetProperty
import app.annotation.Operation.TextChange
import albeza.CreateAnnotationOperation
import albeza.RemoveAnnotationOperation
import albeza.SetPropertyOperation
import albeza.TextChangeOperation

/**
 * Replaces the range's characters with the operation's text; for example "hello" with range 1 to 3
 * and text "EY" gives "h" + "EY" + "lo", which is "hEYlo".
 */
fun TextChangeOperation.applyChange(text: String): String {
    val start = range?.start
    val end = range?.end

    // A missing range or bound, or one outside 0 to text length, or start after end, throws an
    // IllegalStateException.
    if (start == null || start > text.length || start < 0 || end == null || end > text.length || end < 0 || start > end) {
        error("Tried to apply out of range operation to string. Operation range: ${range}, string length: |${text.length}|")
    }

    return text.substring(0, start) + this.text + text.substring(end)
}

fun TextChange.applyTextChange(text: String): String = value.applyChange(text)

/**
 * A change is a no-op when it inserts nothing and its range is missing or empty; the != false
 * makes a null range count as empty.
 */
fun TextChange.isNoop(): Boolean = value.text.isEmpty() && value.range?.let { it.start == it.end } != false

fun CreateAnnotationOperation.asCreateAnnotation(): CreateAnnotation = CreateAnnotation(this)
fun RemoveAnnotationOperation.asRemoveAnnotation(): RemoveAnnotation = RemoveAnnotation(this)
fun SetPropertyOperation.asSetProperty(): SetProperty = SetProperty(this)
fun TextChangeOperation.asTextChange(): TextChange = TextChange(this)
