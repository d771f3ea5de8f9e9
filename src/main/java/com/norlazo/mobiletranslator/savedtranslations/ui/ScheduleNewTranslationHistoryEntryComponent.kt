/*
 * Plugs a translator-input store into a TextActionsHost as a component keyed by its State and
 * Event classes, and draws through the shared scheduleEntryLambda content. A preview context whose
 * input already holds text is also built here. The store comes from ComponentHolder rather than
 * being constructed in this code.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.savedtranslations.system.SavedTranslationsViewModelProvider
import com.norlazo.mobiletranslator.savedtranslations.system.TranslatorInputStore.Event as TranslatorInputEvent
import com.norlazo.mobiletranslator.savedtranslations.system.TranslatorInputStore.State as TranslatorInputState
import com.norlazo.mobiletranslator.savedtranslations.system.TranslatorInputStoreImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Registers the component but draws nothing: the content only reports a closed keyboard to the
 * system.
 */
@Composable
fun TextActionsHost.ScheduleNewTranslationHistoryEntryComponent() {
    // Arguments are positional, so their order must match Component's parameter list; the empty
    // string and the two nulls are passed as they stand.
    Component(
        "",
        TranslatorInputState::class,
        TranslatorInputEvent::class,
        {
            // Runs only when Component invokes this lambda: it looks the store up by the host's
            // parcelable and uses the provider's view-model factory reference to build it.
            ComponentHolder.get(
                parcelable,
                TranslatorInputStoreImpl::class.java,
                SavedTranslationsViewModelProvider::getViewModelFactory
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
        ScheduleNewTranslationHistoryEntryComposables.scheduleEntryLambda,
    )
}

/**
 * Preview starts with text in the input.
 */
fun previewState() = PreviewComponentContext(
    TranslatorInputState(
        hasTranslatorInput = true
    )
)
