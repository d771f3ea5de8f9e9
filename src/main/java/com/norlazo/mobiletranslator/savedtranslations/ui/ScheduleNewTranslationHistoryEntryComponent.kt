package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsViewModelProvider
import com.norlazo.mobiletranslator.savedtranslations.system.ScheduleNewTranslationHistoryEntrySystem.TranslatorInputEvent
import com.norlazo.mobiletranslator.savedtranslations.system.ScheduleNewTranslationHistoryEntrySystem.TranslatorInputState
import com.norlazo.mobiletranslator.savedtranslations.system.ScheduleNewTranslationHistoryEntrySystemImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Registers the component but draws nothing: the content lambda ignores state and events, so the
 * component only runs its system.
 */
@Composable
fun TextActionsHost.ScheduleNewTranslationHistoryEntryComponent() {
    Component(
        "",
        TranslatorInputState::class,
        TranslatorInputEvent::class,
        {
            // The system comes from ComponentHolder through SavedTranslationsViewModelProvider.
            ComponentHolder.get(
                component,
                ScheduleNewTranslationHistoryEntrySystemImpl::class.java,
                SavedTranslationsViewModelProvider::scheduleNewTranslationHistoryEntrySystem
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { _, _ -> }
}

/**
 * Preview starts with the error dialog shown.
 */
fun previewState() = PreviewComponentContext(
    TranslatorInputState(
        showErrorDialog = true
    )
)
