package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.foundation.layout.Column
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.savedtranslations.ui.TranslationHistoryConsentSettingsComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultAppTopBar
import com.norlazo.mobiletranslator.uicomponents.components.getGoBackArrow
import strings.StringKeys

@Composable
fun TextActionsHost.TranslationHistoryConsentScreen(
    modifier: Modifier = Modifier,
) {
    // The caller's modifier applies to the whole column, and the top bar stays above the consent
    // settings because Column lays its children out in order.
    Column(
        modifier = modifier,
    ) {
        DefaultAppTopBar(
            title = stringResource(StringKeys.translationHistoryConsentTitle),
            leftAction = getGoBackArrow(),
        )
        TranslationHistoryConsentSettingsComponent()
    }
}
