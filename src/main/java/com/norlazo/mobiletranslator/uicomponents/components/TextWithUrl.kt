/*
 * Renders text with tappable links in Compose. parseLinks and addClickableText mark each link
 * range with an underline style and a "URL" string annotation that holds the target. TextWithUrl
 * reads those annotations back at the tapped character offset and passes the target to onClick.
 * The "URL" tag is the only thing linking the builders to the click handler, so it must match in
 * every place it appears.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import android.text.Spanned
import android.text.style.URLSpan
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.style.TextDecoration

@Composable
fun TextWithUrl(
    text: AnnotatedString,
    onClick: (String) -> Unit,
    modifier: Modifier = Modifier,
) {
    // The text colour is the ambient content colour with the ambient content alpha applied. A tap
    // outside every "URL" range finds no annotation, so onClick is not called. Where ranges
    // overlap, the first annotation returned wins.
    ClickableText(
        text = text,
        modifier = modifier,
        style = TextStyle.Default.copy(
            color = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
        ),
        onClick = { offset ->
            text.getStringAnnotations(tag = "URL", start = offset, end = offset).firstOrNull()?.let { stringAnnotation ->
                onClick(stringAnnotation.item)
            }
        }
    )
}

@Composable
internal fun AnnotatedString.Builder.addClickableText(
    text: CharSequence,
    color: Color,
): AnnotatedString.Builder {
    // The style and the annotation are popped in reverse order in finally blocks, so the builder's
    // style stack stays balanced even if append throws.
    val previousSpanStyle = pushStyle(
        SpanStyle(
            color = color,
            textDecoration = TextDecoration.Underline,
        ),
    )
    try {
        // The annotation is the text itself, so a tap passes exactly the displayed string to
        // onClick.
        val urlAnnotation = pushStringAnnotation(tag = "URL", annotation = text.toString())
        try {
            return append(text = text)
        } finally {
            pop(index = urlAnnotation)
        }
    } finally {
        pop(index = previousSpanStyle)
    }
}

// Turns the URLSpans of a Spanned text into underlined, "URL"-annotated ranges; plain text is taken as is.
@Composable
fun parseLinks(
    text: CharSequence,
    color: Color,
): AnnotatedString =
    if (text is Spanned) {
        buildAnnotatedString {
            // The plain characters are appended first, so offsets taken from the Spanned apply one
            // to one to the built string.
            append(text.toString())
            text.getSpans(0, text.length, URLSpan::class.java).forEach { span ->
                val spanStart = text.getSpanStart(span)
                val spanEnd = text.getSpanEnd(span)
                addStyle(
                    SpanStyle(
                        color = color,
                        textDecoration = TextDecoration.Underline,
                    ),
                    spanStart,
                    spanEnd,
                )
                // The span's own url becomes the annotation, not the visible text. A Spanned with
                // no URLSpans yields plain text with no annotations.
                addStringAnnotation(tag = "URL", annotation = span.url, start = spanStart, end = spanEnd)
            }
        }
    } else {
        AnnotatedString(text.toString())
    }
