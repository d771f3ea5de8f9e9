package com.norlazo.mobiletranslator.ui

import androidx.compose.material.SnackbarHostState
import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.uicomponents.components.AppSnackbarHost

/**
 * Snackbar host content for the mini translator, shared as a singleton.
 */
object MiniTranslatorComposables {

    val snackbarHostContent: @Composable (SnackbarHostState) -> Unit = { hostState ->
        AppSnackbarHost(hostState)
    }
}
