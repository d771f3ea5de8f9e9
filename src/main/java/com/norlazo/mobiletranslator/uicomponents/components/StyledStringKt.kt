package com.norlazo.mobiletranslator.uicomponents.components

import android.content.res.Resources
import android.graphics.Typeface
import android.text.Spanned
import android.text.SpannedString
import android.text.TextUtils
import android.text.style.StyleSpan
import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.buildAnnotatedString
import androidx.compose.ui.text.font.FontWeight
import androidx.core.text.HtmlCompat

/**
 * String.format runs on the HTML form of the resource, so the args are placed inside the markup
 * before fromHtml turns the <b> tags back into spans.
 */
internal fun Resources.getStyledText(@StringRes resId: Int, vararg args: String): CharSequence =
    HtmlCompat.fromHtml(
        String.format(
            SpannedString(getText(resId)).htmlWithoutParagraph(),
            *args.map { TextUtils.htmlEncode(it) }.toTypedArray()
        ),
        HtmlCompat.FROM_HTML_MODE_LEGACY
    )

/**
 * Resource string with support for pre-defined String args.
 *
 * Allowed HTML tags are only <b>.
 *
 * Example use:
 *
 * val appName = "Example"
 *
 * val string =
 *     stringResStyled(R.string.app_explanation, arrayOf(appName))
 */
@Composable
fun stringResStyled(
    @StringRes resId: Int,
    args: Array<String>
): AnnotatedString {
    // Read so that the text is rebuilt when the configuration changes
    val configuration = LocalConfiguration.current
    val context = LocalContext.current
    // Keyed on the args array by identity, so passing a new array on each call rebuilds the text
    // every recomposition.
    return remember(resId, args, configuration) {
        context.resources.getStyledText(resId, *args).toAnnotatedString()
    }
}

/**
 * Takes a [Spanned] text as [CharSequence] and extracts all <b>,</b>-Tags as [AnnotatedString] with [SpanStyle].
 */
private fun CharSequence.toAnnotatedString(): AnnotatedString =
    if (this is Spanned) {
        val spanned = this
        buildAnnotatedString {
            append(spanned.toString())

            // All spans are read, but only bold StyleSpans become styles. Italic, colour and any
            // other spans are dropped.
            for (span in spanned.getSpans(0, spanned.length, Any::class.java)) {
                val start = spanned.getSpanStart(span)
                val end = spanned.getSpanEnd(span)
                if (span is StyleSpan && span.style == Typeface.BOLD) {
                    addStyle(
                        SpanStyle(fontWeight = FontWeight.Bold),
                        start,
                        end
                    )
                }
            }
        }
    } else {
        // Text that has no spans becomes an AnnotatedString with no styling.
        AnnotatedString(toString())
    }

/**
 * Converts a [Spanned] to a Html-String.
 *
 * Keeps only the text after the leading <p dir="ltr"> and before the first </p>-Tag.
 */
internal fun Spanned.htmlWithoutParagraph(): String =
    HtmlCompat.toHtml(this, HtmlCompat.TO_HTML_PARAGRAPH_LINES_CONSECUTIVE)
        .substringAfter("<p dir=\"ltr\">")
        .substringBefore("</p>")
