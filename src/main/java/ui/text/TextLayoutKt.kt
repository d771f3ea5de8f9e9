/*
 * Measures an Android text Layout. It finds the margin spans on the text and the largest negative
 * margins among them. It also computes the extra top and bottom padding needed when glyphs
 * overflow the first or last line, and font metrics for an empty last line. Pairs of ints come
 * back as a PackedRange, and computeMargins and computePadding return the shared zeroRange when
 * both values are 0. The internal wrappers near the top only forward to the private
 * implementations below.
 */
package ui.text

import android.graphics.Paint
import android.graphics.Rect
import android.text.Layout
import android.text.SpannableString
import android.text.Spanned
import android.text.TextDirectionHeuristic
import android.text.TextDirectionHeuristics
import android.text.TextPaint
import kotlin.math.abs
import kotlin.math.max
import t0.MarginSpan

/**
 * A single LayoutCache instance shared by every caller of getSharedHolder.
 */
private val sharedHolder = LayoutCache()

private val zeroRange: PackedRange = packRange(0, 0)

/**
 * When the last line is empty, computes its font metrics from a single-character layout that
 * carries the first of the given spans.
 */
internal fun fontMetrics(
    layoutInfo: LayoutInfo,
    paint: TextPaint,
    textDir: TextDirectionHeuristic,
    marginSpans: Array<MarginSpan>?
): Paint.FontMetricsInt? = measureSingleLine(layoutInfo, paint, textDir, marginSpans)

/** Finds the largest negative margins of the spans and packs them into a range. */
internal fun maxNegativeMargins(marginSpans: Array<MarginSpan>): PackedRange = computeMargins(marginSpans)

internal fun getSpanArray(layoutInfo: LayoutInfo): Array<MarginSpan>? = getSpans2(layoutInfo)

internal fun getSharedHolder() = sharedHolder

/** Computes the extra top and bottom padding needed by glyphs that reach past the first and last lines. */
internal fun getPaddingRange(layoutInfo: LayoutInfo): PackedRange = computePadding(layoutInfo)

private fun measureSingleLine(
    layoutInfo: LayoutInfo,
    paint: TextPaint,
    textDir: TextDirectionHeuristic,
    marginSpans: Array<MarginSpan>?
): Paint.FontMetricsInt? {
    val layout = layoutInfo.layout
    val lastLine = layoutInfo.lineCount - 1
    // An empty last line has no glyphs to measure, so its metrics come from a separate layout of a
    // one-character string. A non-empty last line, or no spans at all, gives null.
    if (layout.getLineStart(lastLine) == layout.getLineEnd(lastLine) && !marginSpans.isNullOrEmpty()) {
        val spannableString = SpannableString("\u200B")
        val useCache = marginSpans.first().appliesToFirstLine()
        spannableString.setSpan(marginSpans.first().copy(0, spannableString.length, if (lastLine != 0) false else useCache), 0, spannableString.length, Spanned.SPAN_EXCLUSIVE_EXCLUSIVE)

        val lineOnlyLayout = StaticLayoutBuilder.create(
            spannableString,
            paint,
            Int.MAX_VALUE,
            0,
            spannableString.length,
            textDir,
            includePadding = layoutInfo.includePad,
            useFallbackLineSpacing = layoutInfo.maxWidth
        )
        return Paint.FontMetricsInt().also {
            it.ascent = lineOnlyLayout.getLineAscent(0)
            it.descent = lineOnlyLayout.getLineDescent(0)
            it.top = lineOnlyLayout.getLineTop(0)
            it.bottom = lineOnlyLayout.getLineBottom(0)
        }
    } else {
        return null
    }
}

private fun computeMargins(marginSpans: Array<MarginSpan>): PackedRange {
    var maxLeft = 0
    var maxRight = 0

    // Only negative margins count, compared by absolute value; for left margins -5, 3, -8 and
    // right margins 2, 0 the result is packRange(8, 0).
    marginSpans.forEach {
        if (it.leftMargin() < 0) {
            maxLeft = max(maxLeft, abs(it.leftMargin()))
        }
        if (it.rightMargin() < 0) {
            maxRight = max(maxRight, abs(it.rightMargin()))
        }
    }
    return if (maxLeft == 0 && maxRight == 0) {
        zeroRange
    } else {
        packRange(maxLeft, maxRight)
    }
}

private fun getSpans2(layoutInfo: LayoutInfo): Array<MarginSpan>? {
    val text = layoutInfo.text
    if (text !is Spanned) return null
    else if (SpanUtils.hasSpan(text, MarginSpan::class.java) || text.isEmpty()) {
        return text.getSpans(0, text.length, MarginSpan::class.java)
    } else {
        return null
    }
}

/**
 * Maps an int direction code to its TextDirectionHeuristic; unknown codes fall back to
 * FIRSTSTRONG_LTR.
 */
internal fun getTextDirection(direction: Int): TextDirectionHeuristic {
    return when (direction) {
        0 -> TextDirectionHeuristics.LTR
        1 -> TextDirectionHeuristics.RTL
        2 -> TextDirectionHeuristics.FIRSTSTRONG_LTR
        3 -> TextDirectionHeuristics.FIRSTSTRONG_RTL
        4 -> TextDirectionHeuristics.ANYRTL_LTR
        5 -> TextDirectionHeuristics.LOCALE
        else -> TextDirectionHeuristics.FIRSTSTRONG_LTR
    }
}

internal fun computePadding(layoutInfo: LayoutInfo): PackedRange {
    // With includePad the layout already carries font padding, and boring layouts are not
    // measured, so both cases report zero.
    if (layoutInfo.includePad || layoutInfo.isBoring) {
        return zeroRange
    }

    val layout = layoutInfo.layout
    val paint = layout.paint
    val text = layout.text
    val firstLineTop: Int
    val lastLineBottom: Int
    val topRect: Rect = TextBoundsUtil.getTextBounds(
        paint,
        text,
        layout.getLineStart(0),
        layout.getLineEnd(0)
    )

    val ascent = layout.getLineAscent(0)
    // Bounds are relative to the baseline, so values above it are negative. With an ascent of -20
    // and a glyph top of -24, the first line needs 4 extra pixels; otherwise layout.topPadding is
    // used.
    firstLineTop = if (topRect.top < ascent) ascent - topRect.top else layout.topPadding

    // A single line reuses the bounds of the first line.
    val bottomRect = if (layoutInfo.lineCount == 1) {
        topRect
    } else {
        TextBoundsUtil.getTextBounds(
            paint,
            text,
            layout.getLineStart(layoutInfo.lineCount - 1),
            layout.getLineEnd(layoutInfo.lineCount - 1)
        )
    }
    val descent = layout.getLineDescent(layoutInfo.lineCount - 1)
    // Mirrors the top case: with a descent of 5 and a glyph bottom of 7, the last line needs 2;
    // otherwise layout.bottomPadding is used.
    lastLineBottom =
        if (bottomRect.bottom > descent) (bottomRect.bottom - descent)
        else layout.bottomPadding

    return if (firstLineTop == 0 && lastLineBottom == 0) zeroRange
    else packRange(firstLineTop, lastLineBottom)
}

/** Packs the start into the upper and the end into the lower 32 bits. */
internal fun packRange(aIntStart: Int, aIntEnd: Int): PackedRange {
    val diff = 32
    val aLongStart = aIntStart.toLong()
    val longVal0 = aLongStart shl diff

    val aLongEnd = aIntEnd.toLong()
    // The shift moves the sign-extended start into the upper half, but the end must be masked to
    // its low 32 bits so that a negative end does not overwrite the start; packRange(8, 3) gives
    // 0x0000000800000003.
    val mask = 0xFFFFFFFFL
    val longVal1 = aLongEnd and mask
    val newPackedValue = longVal0 or longVal1
    return PackedRange(newPackedValue)
}

/** @return true if the line has an ellipsis */
internal fun Layout.hasEllipsis(lineIndex: Int) = getEllipsisCount(lineIndex) > 0

internal fun getZeroRange(): PackedRange {
    return zeroRange
}
