package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.runtime.Composable

/**
 * Composes content only while visible is true; nothing is kept while it is false.
 */
@Composable
fun ConditionalContent(
    visible: Boolean,
    content: @Composable () -> Unit,
) {
    if (visible) {
        content()
    }
}
