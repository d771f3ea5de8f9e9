/*
 * Remembers a ChangeHighlightTransformer, rebuilt only when textWithChanges or spanStyle change,
 * and registers it with the TextInteractor as a passive highlight, so edited text keeps whichever
 * change marks survive the edit.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.text.SpanStyle
import app.translate.model.TextWithChanges
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor

@Composable
fun TextChangeHighlight(
    textInteractor: TextInteractor,
    spanStyle: SpanStyle,
    textWithChanges: TextWithChanges?,
) {
  val highlightTransformer = remember(textWithChanges, spanStyle) { ChangeHighlightTransformer(textWithChanges, spanStyle) }
  textInteractor.PassiveHighlight(highlightTransformer)
}
