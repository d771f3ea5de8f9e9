package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import androidx.compose.runtime.mutableStateOf
import androidx.compose.runtime.remember

// Hands the effect only the entries that were not part of the previous key.
@Composable
fun <T : Any?> IterableUpdatedEffect(
    key: Iterable<T>,
    effect: (keys: List<T>) -> Unit,
) {
    val lastKeys = remember { mutableStateOf(emptySet<T>()) }

    DisposableEffect(key) {
        // The previous key counts as a set, so the result keeps the new key's order and
        // duplicates. On the first run every entry is passed.
        val differedKeys = key - lastKeys.value
        lastKeys.value = key.toSet()
        effect(differedKeys)
        onDispose {}
    }
}
