/*
 * Creates one AppSkeleton per EdgeToEdgeStyler and shares it with nested composables through
 * LocalSystemIconsController, so their padding and icon-style calls use the same state.
 */
package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.runtime.staticCompositionLocalOf
import androidx.compose.runtime.remember

/**
 * No default is supplied, so reading this outside appSkeleton throws.
 */
val LocalSystemIconsController = staticCompositionLocalOf<AppSkeleton> {
    throw IllegalStateException("AppSkeleton not initialized")
}

@Composable
fun appSkeleton(systemIconsController: EdgeToEdgeStyler, content: @Composable () -> Unit) {
    // A different controller creates a new skeleton, which starts with no icon-style state.
    val appSkeleton = remember(systemIconsController) {
        AppSkeleton(systemIconsController)
    }
    CompositionLocalProvider(LocalSystemIconsController provides appSkeleton) {
        content()
    }
}
