/*
 * Maps change highlights made for one text onto an edited version of that text. The constructor
 * turns each change range into a span over the original text. findHighlights then keeps the spans
 * in the unchanged leading part and shifts those in the unchanged trailing part to the new text's
 * end. Any span that an edit cut into is dropped.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import app.translate.model.TextWithChanges
import com.norlazo.mobiletranslator.core.model.commonPrefixLength
import com.norlazo.mobiletranslator.core.model.commonSuffixLength
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor

internal class ChangeHighlightTransformer(textWithChanges: TextWithChanges?, private val spanStyle: SpanStyle) :
    TextInteractor.HighlightSource.StaticHighlight {
  private val highlightState =
      textWithChanges?.let {
        val annotatedString =
            AnnotatedString.Builder(it.text)
                .apply {
                  // IntRange is inclusive, while addStyle takes an exclusive end, hence last + 1.
                  it.changes.forEach { change -> addStyle(spanStyle, change.range.first, change.range.last + 1) }
                }
                .toAnnotatedString()
        it to annotatedString
      }

  override fun findHighlights(text: String): List<AnnotatedString.Range<SpanStyle>> =
      highlightState?.let { (originalText, highlighted) ->
        val sharedPrefix = originalText.text.commonPrefixLength(text)
        // The new text begins with the whole original, so every span still sits at its old
        // position.
        if (sharedPrefix == originalText.text.length) return highlighted.spanStyles

        val sharedPostfix =
            originalText.text.commonSuffixLength(
                text, maxLength = minOf(text.length, originalText.text.length) - sharedPrefix)
        val originalPrefix = highlighted.trimLeadingSpan(sharedPrefix)
        val originalPostFix = highlighted.trimTrailingSpan(sharedPostfix)

        // For original hello world with world highlighted (6..11) and new text hello brave world:
        // prefix 6, suffix 5, postfix span 0..5, offset 17 - 5 = 12, so the span becomes 12..17.
        val newTextPostfixOffset = text.length - sharedPostfix
        originalPrefix.spanStyles +
            List(originalPostFix.spanStyles.size) {
              val range = originalPostFix.spanStyles[it]
              range.copy(
                  start = newTextPostfixOffset + range.start,
                  end = newTextPostfixOffset + range.end,
              )
            }
      } ?: emptyList()

  // Drops the last span of the prefix if it was cut off by taking the prefix
  private fun AnnotatedString.trimLeadingSpan(length: Int): AnnotatedString {
    val prefix = take(length) as AnnotatedString
    val lastPrefixOriginalRange = prefix.spanStyles.lastIndex
    // The same index is taken to name the same change in both lists; a changed length means the
    // prefix edge clipped that span.
    return if (lastPrefixOriginalRange >= 0 &&
        spanStyles[lastPrefixOriginalRange].smallerThan(prefix.spanStyles[lastPrefixOriginalRange])) {
      AnnotatedString(text = prefix.text, spanStyles = prefix.spanStyles.dropLast(1))
    } else {
      prefix
    }
  }

  // Drops the first span of the postfix if it was cut off by taking the postfix
  private fun AnnotatedString.trimTrailingSpan(length: Int): AnnotatedString {
    val postfix = takeLast(length) as AnnotatedString
    val postfixSize = postfix.spanStyles.size
    val postfixOriginalRange = spanStyles.size - postfixSize
    return if (postfixSize > 0 && postfix.spanStyles.first().smallerThan(spanStyles[postfixOriginalRange])) {
      AnnotatedString(text = postfix.text, spanStyles = postfix.spanStyles.drop(1))
    } else {
      postfix
    }
  }

  private fun AnnotatedString.Range<SpanStyle>.smallerThan(other: AnnotatedString.Range<SpanStyle>) =
      length != other.length

  private val AnnotatedString.Range<SpanStyle>.length
    get() = end - start
}
