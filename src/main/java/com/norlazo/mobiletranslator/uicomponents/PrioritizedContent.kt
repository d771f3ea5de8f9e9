package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.MutableState
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import java.util.UUID

/**
 * No default exists, so reading this outside a PrioritizedContentHost throws at composition time.
 */
private val LocalPrioritizedContentState =
    staticCompositionLocalOf<PrioritizedContentState> { error("PrioritizedContentState not initialized") }

/**
 * A utility function for managing the priority-based display of content in the UI state.
 *
 * This function allows adding content (e.g., dialogs or other UI components) to a stack with specified priorities.
 * Only the content with the highest priority is rendered at any given time. When a new content is added,
 * it is automatically positioned on the stack based on its priority, and when it is removed, the stack is updated
 * to reflect the next highest priority content.
 *
 * The priority is determined by the `priority` parameter, where a lower value indicates a higher precedence.
 * The function ensures that only the content associated with the top of the stack is displayed.
 *
 * @param priority An integer representing the priority of the content. Lower values indicate higher precedence.
 * @param stack A mutable state containing a list of `TokenWithPriority` objects, representing the prioritized content.
 * @param content The composable content to be displayed when it has the highest priority in the stack.
 */
@Composable
private fun showPrioritized(
    priority: Int,
    stack: MutableState<List<TokenWithPriority>>,
    content: @Composable () -> Unit
) {
    // Remembered so the token stays the same across recompositions; it identifies this call's
    // stack entry.
    val token = remember {
        UUID.randomUUID().toString()
    }
    // The stack is kept sorted ascending, so the first entry has the lowest priority value and
    // wins.
    val currentTopToken = stack.value.firstOrNull()
    // On first composition the token is not yet in the stack, so nothing renders until the effect
    // below adds it and the state write recomposes.
    if (currentTopToken?.token == token) {
        content()
    }
    // Keyed on the stable token, so this runs once per entry into composition and the priority
    // captured here stays fixed.
    DisposableEffect(token) {
        val tokenWithPriority = TokenWithPriority(token, priority)

        // sortedBy is stable, so among equal priorities the earlier entry stays on top: [a(1)]
        // plus b(1) gives [a, b], showing a.
        stack.value = (stack.value + tokenWithPriority).sortedBy { it.priority }

        onDispose {
            // Removing this entry lets the next-lowest priority become first and appear.
            stack.value = stack.value - tokenWithPriority
        }
    }
}

@Composable
fun PrioritizedContentHost(content: @Composable () -> Unit) {
    // Remembered so the stack survives recomposition; each host owns one stack.
    val uiState = remember { mutableStateOf<List<TokenWithPriority>>(listOf()) }
    val prioritizedContentState = remember { PrioritizedContentState(uiState) }
    CompositionLocalProvider(LocalPrioritizedContentState provides prioritizedContentState) {
        content()
    }
}

/**
 * A dialog composable that integrates with a prioritized display system.
 *
 * This dialog is displayed only if it has the highest priority in the UI state stack.
 * When multiple dialogs are requested, the one with the highest priority (lowest numeric value)
 * will be shown, and the others will be hidden.
 *
 * The priority is determined by the `priority` parameter, and the dialog will only be visible
 * when it has the highest priority in the stack.
 *
 * @param priority A `DialogKind` representing the priority of the dialog. Lower kinds have higher priority.
 * @param content The composable content of the dialog, which will be displayed if it has the highest priority.
 */
@Composable
fun PrioritizedDialog(priority: DialogKind, content: @Composable () -> Unit) {
    // Uses the declaration order of DialogKind, so reordering its entries changes which dialog
    // wins.
    showPrioritized(priority.ordinal, LocalPrioritizedContentState.current.dialogStack, content)
}
