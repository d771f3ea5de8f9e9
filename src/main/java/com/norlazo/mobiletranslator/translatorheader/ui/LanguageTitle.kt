/*
 * Chooses whether a header shows a language's full title, that title split onto two lines, or its
 * short title, based on how it wraps at the width the Text is given. The composable first lays out
 * a provisional title with drawing suppressed (NeedsLayout). Its onTextLayout callback then
 * records the maximum width and runs computeTitleState, which calls chooseTitle, which calls
 * measureTitle. The resulting ReadyToDraw state triggers a recomposition with the final string.
 * The width is remembered across title changes, so later titles are measured up front and never
 * pass through the hidden stage.
 */
package com.norlazo.mobiletranslator.translatorheader.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.getValue
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.setValue
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.drawWithContent
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.TextMeasurer
import androidx.compose.ui.text.rememberTextMeasurer
import androidx.compose.ui.text.style.TextAlign
import androidx.compose.ui.unit.Constraints

@Suppress("ComposableParamOrder")
@Composable
internal fun LanguageTitle(
    languageTitle: String,
    languageTitleShort: String,
    isLanguageDetected: Boolean,
    modifier: Modifier = Modifier,
) {
    val textMeasurer = rememberTextMeasurer()
    val titleStyle = MaterialTheme.typography.subtitle1
    // Stays null until the first onTextLayout call. It is not keyed on the title, so a new title
    // can be measured at once with the width already known.
    var availableWidthPx by remember { mutableStateOf<Int?>(null) }
    // Keyed on languageTitle and isLanguageDetected, so changing either rebuilds the state. A
    // change to languageTitleShort alone does not reset it here.
    var titleState by remember(languageTitle, isLanguageDetected) {
        val initialWidthPx = availableWidthPx
        mutableStateOf(
            if (initialWidthPx == null) {
                // With no width known yet, a detected language draws its short title right away,
                // because chooseTitle would return it regardless of width. Otherwise the full
                // title is laid out hidden so the available width can be captured.
                if (isLanguageDetected) TitleState.ReadyToDraw(languageTitleShort) else TitleState.NeedsLayout(languageTitle)
            } else {
                computeTitleState(
                    textMeasurer = textMeasurer,
                    contentWidthPx = initialWidthPx,
                    languageTitle = languageTitle,
                    languageTitleShort = languageTitleShort,
                    isLanguageDetected = isLanguageDetected,
                    titleStyle = titleStyle,
                )
            },
        )
    }
    val title = when (val state = titleState) {
        is TitleState.ReadyToDraw -> state.title
        is TitleState.NeedsLayout -> state.title
    }
    // Reads titleState during the draw phase, so the switch from NeedsLayout to ReadyToDraw causes
    // a redraw. Skipping drawing keeps the provisional full title from flashing before the chosen
    // one replaces it.
    val modifierWithDraw = modifier.drawWithContent {
        val titleState = titleState
        when (titleState) {
            is TitleState.ReadyToDraw -> drawContent()
            is TitleState.NeedsLayout -> {
                // Don't draw until layout result is available
            }
        }
    }

    @Suppress("MagicNumber")
    Text(
        text = title,
        textAlign = TextAlign.Start,
        style = titleStyle,
        modifier = modifierWithDraw,
        onTextLayout = { textLayoutResult ->
            val contentWidthPx = textLayoutResult.layoutInput.constraints.maxWidth
            availableWidthPx = contentWidthPx
            titleState = computeTitleState(
                textMeasurer = textMeasurer,
                contentWidthPx = contentWidthPx,
                languageTitle = languageTitle,
                languageTitleShort = languageTitleShort,
                isLanguageDetected = isLanguageDetected,
                titleStyle = titleStyle,
            )
        },
    )
}

/**
 * Wraps chooseTitle's string so the composable always ends up in a drawable state once a width is
 * known.
 */
private fun computeTitleState(
    textMeasurer: TextMeasurer,
    contentWidthPx: Int,
    languageTitle: String,
    languageTitleShort: String,
    isLanguageDetected: Boolean,
    titleStyle: TextStyle,
): TitleState.ReadyToDraw {
    val title = chooseTitle(
        textMeasurer = textMeasurer,
        contentWidthPx = contentWidthPx,
        languageTitle = languageTitle,
        languageTitleShort = languageTitleShort,
        isLanguageDetected = isLanguageDetected,
        titleStyle = titleStyle,
    )
    return TitleState.ReadyToDraw(title)
}

/**
 * Keeps a one-line full title. A wider title containing a full-width '（' gets a break before it
 * and is kept if it now takes at most two lines. Any title wrapping past two lines falls back to
 * the short title, unless both titles are equal. A two-line title without '（' is kept as it is.
 */
private fun chooseTitle(
    textMeasurer: TextMeasurer,
    contentWidthPx: Int,
    languageTitle: String,
    languageTitleShort: String,
    isLanguageDetected: Boolean,
    titleStyle: TextStyle,
): String {
    if (isLanguageDetected) {
        // A detected language always uses the short title
        val candidate = measureTitle(textMeasurer, titleStyle, contentWidthPx, languageTitleShort)
        return candidate.title
    }

    var layoutResult = measureTitle(textMeasurer, titleStyle, contentWidthPx, languageTitle)
    // Check if the title fits in one line
    if (layoutResult.lineCount == 1) {
        return layoutResult.title
    } else if (languageTitle.contains('（')) {
        // If the title doesn't fit in one line but has an additional script
        // e.g. 中国語（簡体字） -> 中国語\n（簡体字） -> 中国語
        layoutResult = measureTitle(
            textMeasurer,
            titleStyle,
            contentWidthPx,
            languageTitle.replace("（", "\n（"),
        )
        // With "中国語（簡体字）" the result is "中国語\n（簡体字）". If the bracketed part itself wraps, the line
        // count reaches three and the short title is used. The returned string keeps the inserted
        // newline.
        if (layoutResult.lineCount > 2) {
            // If the additional script still doesn't fit in the second line,
            // set the language title short as the title
            return measureTitle(
                textMeasurer,
                titleStyle,
                contentWidthPx,
                languageTitleShort,
            ).title
        } else {
            return layoutResult.title
        }
    } else if (layoutResult.lineCount > 2) {
        // The title is completely too long, so we need to use the short title
        if (languageTitleShort == languageTitle) {
            // No short title available, so we can't do anything further
            return layoutResult.title
        } else {
            return measureTitle(
                textMeasurer,
                titleStyle,
                contentWidthPx,
                languageTitleShort,
            ).title
        }
    } else {
        return layoutResult.title
    }
}

/**
 * Only the width is bounded and no line limit is set, so lineCount reports the full wrapping. The
 * string is returned with its layout, so callers return exactly what was measured.
 */
private fun measureTitle(
    textMeasurer: TextMeasurer,
    titleStyle: TextStyle,
    contentWidthPx: Int,
    title: String,
): TitleLayoutResult {
    val layoutResult = TitleLayoutResult(
        title = title,
        textLayoutResult = textMeasurer.measure(
            text = title,
            style = titleStyle,
            constraints = Constraints(maxWidth = contentWidthPx),
        ),
    )
    return layoutResult
}
