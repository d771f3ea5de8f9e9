/*
 * Exposes a screen preview lambda whose body is empty, so it composes nothing.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable

public object SavedTranslationsScreenComposables {
    // Intentionally empty content.
    public val screenPreviewLambda: @Composable () -> Unit = { }
}
