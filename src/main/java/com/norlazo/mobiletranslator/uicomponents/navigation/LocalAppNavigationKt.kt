package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.compose.runtime.staticCompositionLocalOf

/**
 * Provides a Composition Local holding the current `NavigationDestination`.
 *
 * If no navigation provider is in scope, this defaults to `null`.
 */
val LocalAppNavigation = staticCompositionLocalOf<NavigationDestination?> { null }
