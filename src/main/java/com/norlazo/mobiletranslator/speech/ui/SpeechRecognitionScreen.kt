/*
 * Wraps speech recognition as a parcelable navigation screen that passes its feedback identifier
 * to the base class and renders through a TextActionsHost composable.
 */
package com.norlazo.mobiletranslator.speech.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

@Parcelize
internal data class SpeechRecognitionScreen(private val componentIdentifier: ParcelableFeedback) :
    SharedEventAppScreen(componentIdentifier, null) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // The explicit receiver makes this call resolve to the host extension of the same name,
        // not to this class's constructor.
        this.SpeechRecognitionScreen()
    }
}
