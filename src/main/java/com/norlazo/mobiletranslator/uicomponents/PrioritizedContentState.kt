/*
 * Wraps the dialog stack state that prioritized dialogs share through composition.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.MutableState

internal class PrioritizedContentState(val dialogStack: MutableState<List<TokenWithPriority>>)
