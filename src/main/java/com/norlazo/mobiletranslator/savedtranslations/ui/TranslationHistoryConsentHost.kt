// Shows the translation history consent dialog while the history consent system asks for it.
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.ui.Modifier
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.system.HistoryConsentDialogSystem
import com.norlazo.mobiletranslator.savedtranslations.system.HistoryConsentDialogSystemImpl
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsAnalyticsProvider
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.AlertDialog
import resources.StringKeys

/**
 * Shows the consent dialog only while the state is ConsentRequired with showConsentDialog set; any
 * other state renders nothing.
 */
@Composable
fun TextActionsHost.TranslationHistoryConsentHost(modifier: Modifier = Modifier) {
    Component(
        "",
        HistoryConsentDialogSystem.State::class,
        HistoryConsentDialogSystem.Event::class,
        {
            // Resolves HistoryConsentDialogSystemFactory through ComponentHolder in the app scope,
            // then creates the system from the lambda's argument.
            ComponentHolder.get(
                AppScope,
                HistoryConsentDialogSystemImpl.HistoryConsentDialogSystemFactory::class.java,
                SavedTranslationsAnalyticsProvider::getAnalytics,
            ).create(it)
        },
    ) { state, onEvent ->
        if (state is HistoryConsentDialogSystem.State.ConsentRequired && state.showConsentDialog) {
            // Keyed on Unit, so ShowingConsentDialog is sent once per entry of the dialog into
            // composition, not on every recomposition.
            LaunchedEffect(Unit) {
                onEvent(HistoryConsentDialogSystem.Event.ShowingConsentDialog)
            }
            // Both outcomes set the consent: dismissing sends UpdateConsent(false) and confirming
            // sends UpdateConsent(true); the title comes from strings.StringKeys, the other texts
            // from resources.StringKeys.
            AlertDialog(
                onDismiss = { onEvent(HistoryConsentDialogSystem.Event.UpdateConsent(false)) },
                confirmButtonText = stringResource(StringKeys.consentAction),
                onConfirm = { onEvent(HistoryConsentDialogSystem.Event.UpdateConsent(true)) },
                modifier = modifier,
                title = stringResource(strings.StringKeys.translationHistoryConsentTitle),
                text = stringResource(StringKeys.history_consent_description),
                dismissButtonText = stringResource(StringKeys.dialogDismiss),
            )
        }
    }
}
