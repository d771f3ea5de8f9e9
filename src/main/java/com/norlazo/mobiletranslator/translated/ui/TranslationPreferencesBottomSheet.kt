/*
 * Navigation screen for translation preferences; it passes its parcelable identifier to
 * SharedEventAppScreen and is @Parcelize so it can be saved and restored.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.ParcelableFeedback
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.navigation.SharedEventAppScreen
import kotlinx.parcelize.Parcelize

@Parcelize
data class TranslationPreferencesBottomSheet(
    private val componentIdentifier: ParcelableFeedback,
) : SharedEventAppScreen(componentIdentifier) {
    @Composable
    override fun TextActionsHost.ComponentContent() {
        // This no-argument call cannot be this class's constructor, which needs an identifier.
        TranslationPreferencesBottomSheet()
    }
}
