/*
 * Exposes composable settings entry and dialog extensions on TextActionsHost, each passing the
 * host and modifier through to whatever voiceUseCaseSurvey() returns.
 */
package com.norlazo.mobiletranslator.settings.experiment

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
fun TextActionsHost.SurveySettingsItem(
    modifier: Modifier = Modifier,
) {
    voiceUseCaseSurvey().SettingsItem(this, modifier)
}

@Composable
fun TextActionsHost.SurveyDialog(
    modifier: Modifier = Modifier,
) {
    voiceUseCaseSurvey().Dialog(this, modifier)
}
