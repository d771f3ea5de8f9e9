/*
 * Wraps content in a SharedTransitionLayout and exposes that layout through a composition local.
 * Descendants can then tag modifiers for shared-element transitions without being handed the
 * scope.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import androidx.compose.animation.AnimatedVisibilityScope
import androidx.compose.animation.ExperimentalSharedTransitionApi
import androidx.compose.animation.SharedTransitionLayout
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.remember
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.ui.Modifier

/**
 * This is a static local, so providing a new value recomposes the whole content and not only its
 * readers.
 */
val LocalSharedTransitionScope = staticCompositionLocalOf<AnimatedModifierProvider> {
    // Without a surrounding provider, modifiers are left unchanged
    object : AnimatedModifierProvider {
        override fun animateModifier(scope: AnimatedVisibilityScope, modifier: Modifier, state: Enum<*>): Modifier = modifier
    }
}

@OptIn(ExperimentalSharedTransitionApi::class)
@Composable
fun SharedTransitionProvider(content: @Composable () -> Unit) {
    SharedTransitionLayout {
        // Keyed on the layout scope, so the same provider survives recomposition and is rebuilt
        // only when that scope changes.
        val animateProvider = remember(this) { SharedTransitionProviderImpl(this) }
        CompositionLocalProvider(LocalSharedTransitionScope provides animateProvider) {
            content()
        }
    }
}
