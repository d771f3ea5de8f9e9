package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback

interface ComposeComponentRenderer {
    /**
     * Renders content inside the component context of the given component identifier.
     */
    @Composable
    fun WithComponentContext(
        componentIdentifier: ParcelableFeedback,
        content: @Composable TextActionsHost.() -> Unit,
    )
}
