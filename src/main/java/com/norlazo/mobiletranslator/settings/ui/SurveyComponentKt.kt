/*
 * Connects a survey store to a TextActionsHost component and keeps the store told which language
 * the app is shown in. SurveyComponent builds the store through ComponentHolder for the given
 * experiment and gates it with the isEnabled predicate. On each resume,
 * ObserveCurrentlyDisplayedLanguage sends UpdateSurveyStateForLanguage to the store. The content
 * lambda is called only while the state reports Available.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.core.di.AppScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.settings.system.SettingsStorageProvider
import com.norlazo.mobiletranslator.settings.system.SurveyStore
import com.norlazo.mobiletranslator.settings.system.SurveyStoreImpl
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost.EnabledPolicy
import com.norlazo.mobiletranslator.uicomponents.util.ObserveLifecycle
import resources.StringKeys
import com.norlazo.mobiletranslator.settings.model.SurveyAvailability

// Reports the language the app is currently displayed in every time the screen resumes.
@Composable
internal fun ObserveCurrentlyDisplayedLanguage(onSystemLanguageReceived: (String) -> Unit) {
    val context = LocalContext.current
    ObserveLifecycle(
        remember {
            object : DefaultLifecycleObserver {
                override fun onResume(owner: LifecycleOwner) {
                    // The string is resolved through the current context's resources, so it
                    // reflects the locale applied at the moment of resume.
                    onSystemLanguageReceived(context.getString(StringKeys.currentLanguage))
                }
            }
        }
    )
}

@Composable
fun TextActionsHost.SurveyComponent(
    experiment: String,
    isEnabled: SurveyStore.() -> Boolean = { true },
    content: @Composable (String, Boolean, (SurveyStore.SurveyEvent) -> Unit) -> Unit,
) {
    Component(
        key = "",
        SurveyStore.State::class,
        SurveyStore.SurveyEvent::class,
        {
            ComponentHolder
                .get(AppScope, SurveyStoreImpl.SurveyStoreAssistedFactory::class.java, SettingsStorageProvider::getSettingsStorage)
                .create(experiment)
        },
        enabled = EnabledPolicy.EnabledByPredicate { (it as SurveyStore).isEnabled() },
    ) { state, onEvent ->
        val onShownInSystemLanguage =
            remember(onEvent) {
                { language: String ->
                    onEvent(SurveyStore.SurveyEvent.UpdateSurveyStateForLanguage(language))
                }
            }
        // Placed before the availability check, so language updates reach the store even while the
        // survey is Unavailable.
        ObserveCurrentlyDisplayedLanguage(onShownInSystemLanguage)
        if (state.surveyAvailability == SurveyAvailability.Unavailable) return@Component
        val availableSurvey = state.surveyAvailability
        if (availableSurvey is SurveyAvailability.Available) {
            // The second argument is true until the survey dialog has been shown.
            content(
                availableSurvey.survey,
                !state.wasSurveyDialogShown,
                onEvent,
            )
        }
    }
}
