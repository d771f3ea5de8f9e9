/*
 * Holds one shared composable that shows the localized voice-input label, so callers reuse the
 * same lambda.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import resources.StringKeys

object VoiceInputCardSingletons {
    val label: @Composable () -> Unit = {
        Text(stringResource(StringKeys.voice_input_label))
    }
}
