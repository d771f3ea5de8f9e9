/*
 * Adds a settings row that opens the survey URL that SurveyComponent supplies for the experiment.
 * It passes no predicate and ignores the visibility flag and event callback, so tapping the row
 * never records the dialog as shown.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.util.openUrl
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import h2.StringKeys

@Composable
fun TextActionsHost.SurveySettingsItemComponent(experiment: String, modifier: Modifier = Modifier) {
    SurveyComponent(experiment = experiment) { url, _, _ ->
        val context = LocalContext.current
        SettingsListItem(
            textId = StringKeys.surveySettingsItem,
            modifier = modifier.maestroTag(MobileTranslatorMaestroId.Settings.SurveyButton),
            onClick = {
                context.openUrl(url)
            },
        )
    }
}
