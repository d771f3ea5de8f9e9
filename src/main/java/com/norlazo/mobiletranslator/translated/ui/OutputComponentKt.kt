/*
 * Shows a translation's output: OutputComponent sets up a Component with the output system's State
 * and TranslationEvent types, its initial state and its effect handler, then hands each state and
 * the onEvent callback to OutputUI. OutputUI branches on the current translation result and shows
 * either an error with retry or the caller's translated content. wrapTranslation builds a preview
 * context around a chosen result.
 */
package com.norlazo.mobiletranslator.translated.ui

import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.auth.ui.createPreviewState
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.model.TranslationResult
import com.norlazo.mobiletranslator.common.model.errorMessageData
import com.norlazo.mobiletranslator.common.ui.ErrorInfoComponent
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translated.system.TranslatedPlaybackComponent
import com.norlazo.mobiletranslator.translated.system.TranslationFeature as OutputSystem
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * Hosts the output system and renders its current state through [OutputUI].
 */
@Composable
fun TextActionsHost.OutputComponent(modifier: Modifier = Modifier, translatedUi: @Composable () -> Unit) {
    // The content lambda runs with each state the component holds, so OutputUI shows whatever the
    // latest translation result is.
    Component(
        key = "",
        stateClass = OutputSystem.State::class,
        eventClass = OutputSystem.TranslationEvent::class,
        initialState = { OutputSystem.initialState },
        getEffects = {
            // Looks up the output system effects from the system component
            ComponentHolder.get(
                parcelable,
                OutputSystem.TranslationEffectHandler::class.java,
                TranslatedPlaybackComponent::getPlaybackActions
            )
        }
    ) { state, onEvent ->
        OutputUI(state, onEvent, translatedUi, modifier)
    }
}

/**
 * Renders the translated content, or an error with a retry action.
 */
@Composable
fun TextActionsHost.OutputUI(
    state: OutputSystem.State,
    onEvent: (OutputSystem.TranslationEvent) -> Unit,
    translatedUi: @Composable () -> Unit,
    modifier: Modifier = Modifier
) {
    // Binding the result to a val lets each branch use it as its matched subtype, such as reading
    // errorMessageData. Any other result type draws nothing.
    when (val translation = state.translation) {
        is TranslationResult.TranslationError -> {
            // Padding applies only in the error case; translated content gets the caller's
            // modifier unchanged. The retry handler is built from onEvent with RetryPressed as its
            // fixed event.
            ErrorInfoComponent(
                errorMessageData = translation.errorMessageData,
                modifier = modifier.padding(Spacing.spacingL),
                onRetry = onEvent.constant(OutputSystem.TranslationEvent.RetryPressed)
            )
        }
        is TranslationResult.Translated -> Box(modifier = modifier) {
            // The lambda receives no translation, so the caller's content must get the text some
            // other way.
            translatedUi()
        }
        else -> {}
    }
}

/**
 * Passing a TranslationError or a Translated result lets a preview show the matching branch of
 * OutputUI.
 */
fun wrapTranslation(translation: TranslationResult): PreviewComponentContext {
    val translationState = OutputSystem.State(translation)
    // The preview context holds the output state together with the state from createPreviewState.
    return PreviewComponentContext(translationState).plus(createPreviewState())
}
