/*
 * Shows a progress indicator driven by loading state. LoadingIndicatorComponent registers a
 * Component whose State starts as not loading, with effects supplied by the
 * LoadingStateRequestHandler resolved from ComponentHolder. It renders ProgressIndicator enabled
 * while state.isLoading is true. createLoadingIndicatorState builds a preview context holding a
 * fixed State, so the indicator's look can be set directly.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translator.system.LoadingStateRequestHandler
import com.norlazo.mobiletranslator.translator.system.SystemEvent
import com.norlazo.mobiletranslator.translator.system.State
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemComponent
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.ProgressIndicator
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.Orientation

/**
 * lineThickness and modifier are passed straight to ProgressIndicator and play no part in the
 * Component's state or handler.
 */
@Composable
internal fun TextActionsHost.LoadingIndicatorComponent(orientation: Orientation, lineThickness: Float, modifier: Modifier = Modifier) {
    // orientation.name is the first argument, so each orientation passes a distinct value. The
    // item starts as not loading, with State(false).
    Component(
        orientation.name,
        State::class,
        SystemEvent::class,
        { State(false) },
        null,
        {
            // The lambda defers resolving LoadingStateRequestHandler until Component invokes it
            // with its scope.
            ComponentHolder.get(
                parcelable,
                LoadingStateRequestHandler::class.java,
                TranslatorSystemComponent::getLoadingIndicatorSystemEffects,
            )
        },
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        ProgressIndicator(
            orientation = orientation,
            enabled = state.isLoading,
            lineThickness = lineThickness,
            modifier = modifier,
        )
    }
}

/**
 * isLoading true gives an enabled indicator and false a disabled one, matching the live State's
 * isLoading field.
 */
internal fun createLoadingIndicatorState(isLoading: Boolean): PreviewComponentContext = PreviewComponentContext(
    State(isLoading = isLoading),
)
