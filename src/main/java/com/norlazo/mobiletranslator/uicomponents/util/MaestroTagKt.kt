package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.testTag

fun Named.toTagKey(): String {
    return "${this::class.simpleName}_${name}"
}

/**
 * "maestro-tags" identify specific composables.
 * The tag is the key of [maestroResourceId], followed by the [subIds] joined with "_".
 */
fun Modifier.maestroTag(
    maestroResourceId: Named,
    vararg subIds: Any,
): Modifier {
    // Without subIds there is no trailing underscore. Key "Screen_Home" with subIds 2 and "a"
    // gives "Screen_Home_2_a".
    return this.testTag(maestroResourceId.toTagKey() + (subIds.joinToString("_").takeIf { it.isNotEmpty() }?.let { "_$it" } ?: ""))
}
