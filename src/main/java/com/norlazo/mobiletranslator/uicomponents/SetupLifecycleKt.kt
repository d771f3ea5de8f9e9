/*
 * Connects featureStore to the UI from SystemUi.create() during composition.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable

@Composable
fun UiSystemFeedback.SetupLifecycle() {
    connectUi(
        featureStore,
        SystemUi.create(),
    )
}
