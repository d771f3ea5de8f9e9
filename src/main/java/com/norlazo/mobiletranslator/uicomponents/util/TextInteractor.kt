/*
 * Connects a Compose text layout to tap handling and highlight styling. The text composable
 * reports its layout through onLayoutChanged and applies pointerModifier, and each tap is mapped
 * to a character offset and passed to the cursor listeners registered by InterceptingHighlight.
 * textWithHighlight builds the displayed string from the passive highlights registered by
 * PassiveHighlight, then the single active highlight. isHighlightIntercepting scrolls to the
 * active highlight's range when that highlight changes. Registrations go through DisposableEffect,
 * so they are undone when their composable leaves composition.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.gestures.awaitEachGesture
import androidx.compose.foundation.gestures.awaitFirstDown
import androidx.compose.foundation.gestures.waitForUpOrCancellation
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.input.pointer.pointerInput
import androidx.compose.ui.platform.LocalDensity
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextRange
import com.norlazo.mobiletranslator.uicomponents.model.scrollToTextRange
import com.norlazo.mobiletranslator.uicomponents.model.toScrollTarget
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

class TextInteractor {

    /**
     * Null until the first layout is reported; until then, taps reach no listener.
     */
    private val layoutResult = mutableStateOf<TextLayoutResult?>(null)
    val onLayoutChanged: (TextLayoutResult) -> Unit = {
        layoutResult.value = it
    }

    private val cursorListeners = mutableListOf<(Int) -> Unit>()
    /**
     * A pointerInput keyed on Unit never restarts, so it reads the listeners and the layout at tap
     * time instead of capturing them.
     */
    val pointerModifier = Modifier.pointerInput(Unit) {
        this.awaitEachGesture {
            this.awaitFirstDown()
            // Null when the gesture is cancelled, so only completed taps reach listeners.
            val event = this.waitForUpOrCancellation()
            // With no listeners, the up event is left unconsumed for other handlers.
            if (event != null && cursorListeners.isNotEmpty()) {
                val layout = layoutResult.value
                if (layout != null) {
                    var position = layout.getOffsetForPosition(event.position)
                    // Prefer the preceding character when the tap lies inside its bounds
                    if (position > 0 && layout.getBoundingBox(position - 1).contains(event.position)) {
                        position -= 1
                    }

                    cursorListeners.forEach { listener ->
                        listener(position)
                    }
                }

                event.consume() // Consume the event to prevent further processing
            }
        }
    }

    interface HighlightSource {
        fun findHighlights(text: String): List<AnnotatedString.Range<SpanStyle>>

        interface ActiveHighlight : HighlightSource {
            val highlightRange: IntRange
        }

        interface StaticHighlight : HighlightSource
    }

    /**
     * Only one active highlight is held at a time; a newer InterceptingHighlight replaces it, and
     * disposing any of them sets it back to null.
     */
    private val highlight = mutableStateOf<HighlightSource.ActiveHighlight?>(null)
    private val passiveHighlights = mutableStateOf(emptySet<HighlightSource.StaticHighlight>())

    private fun AnnotatedString.Builder.applyHighlights(text: String, source: HighlightSource) {
        for (h in source.findHighlights(text)) {
            addStyle(h.item, h.start, h.end)
        }
    }

    @Composable
    fun isHighlightIntercepting(scrollState: ScrollState): Boolean {
        val spacing = with(LocalDensity.current) { Spacing.spacingS.roundToPx() }
        val currentHighlight = this.highlight.value

        // Keyed on the highlight object, so the scroll reruns only when a different highlight is
        // set.
        LaunchedEffect(currentHighlight) {
            val range = highlight.value?.highlightRange
            if (range != null) {
                scrollState.toScrollTarget().scrollToTextRange(
                    layoutResult.value,
                    TextRange(range.first, range.last),
                    spacing
                )
            }
        }

        return this.highlight.value != null
    }

    @Composable
    fun textWithHighlight(text: String): AnnotatedString {
        val currentHighlight = highlight.value
        val currentPassiveHighlights = passiveHighlights.value

        // Rebuilt only when the text or either highlight state changes; reading the states above
        // subscribes this composable to them.
        return remember(text, currentHighlight, currentPassiveHighlights) {
            val builder = AnnotatedString.Builder()
            builder.append(text)

            for (ph in passiveHighlights.value) {
                builder.applyHighlights(text, ph)
            }

            // Added last, so its styles are applied over any passive styles they overlap.
            highlight.value?.let { hl ->
                builder.applyHighlights(text, hl)
            }
            builder.toAnnotatedString()
        }
    }

    @Composable
    fun InterceptingHighlight(
        highlight: HighlightSource.ActiveHighlight?,
        cursorPositionChanged: ((Int) -> Unit)?
    ) {
        if (cursorPositionChanged != null) {
            // Keyed on the callback, so a new lambda instance unregisters the old one and
            // registers the new one.
            DisposableEffect(cursorPositionChanged) {
                cursorListeners.add(cursorPositionChanged)
                onDispose {
                    cursorListeners.remove(cursorPositionChanged)
                }
            }
        }

        DisposableEffect(highlight) {
            this@TextInteractor.highlight.value = highlight
            onDispose {
                this@TextInteractor.highlight.value = null
            }
        }
    }

    @Composable
    fun PassiveHighlight(highlight: HighlightSource.StaticHighlight) {
        // This runs on every recomposition, but adding to a set ignores duplicates; the effect
        // removes the highlight when this composable leaves composition or the highlight changes.
        passiveHighlights.value += highlight

        DisposableEffect(highlight) {
            onDispose {
                passiveHighlights.value -= highlight
            }
        }
    }
}
