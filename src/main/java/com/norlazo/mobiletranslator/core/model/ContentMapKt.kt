/*
 * Appends an inline placeholder to an annotated string builder and returns the matching
 * id-to-content map, with a random UUID as the default id.
 */
package com.norlazo.mobiletranslator.core.model

import androidx.compose.foundation.text.InlineTextContent
import androidx.compose.foundation.text.appendInlineContent
import androidx.compose.ui.text.AnnotatedString
import java.util.UUID

fun AnnotatedString.Builder.contentMap(
    content: InlineTextContent,
    id: String = UUID.randomUUID().toString(),
): Map<String, InlineTextContent> {
    appendInlineContent(id)
    return mapOf(id to content)
}
