/*
 * Dims content by overriding LocalContentAlpha with the disabled alpha when not enabled. When
 * enabled, it re-provides the inherited alpha unchanged.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider

@Composable
fun Enabled(isEnabled: Boolean, content: @Composable () -> Unit) = CompositionLocalProvider(
    LocalContentAlpha provides if (isEnabled) LocalContentAlpha.current else ContentAlpha.disabled
) { content() }
