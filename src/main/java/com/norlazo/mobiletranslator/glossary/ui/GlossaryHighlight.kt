/*
 * Registers a glossary highlight component on a TextActionsHost, and builds preview contexts that
 * start in a given highlight state. The component's content draws the state's text changes in the
 * theme's glossary highlight color. Its system comes from the glossary system component that
 * ComponentHolder holds, while a preview supplies the state directly.
 */
package com.norlazo.mobiletranslator.glossary.ui

import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.text.SpanStyle
import colors.glossaryHighlight
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.glossary.system.GlossaryHighlightSystem
import com.norlazo.mobiletranslator.glossary.system.HighlightSystemImpl
import com.norlazo.mobiletranslator.glossary.system.GlossarySystemComponent
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextChangeHighlight
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import app.translate.model.TextWithChanges

/**
 * This is an extension on TextActionsHost, so it can only be called where such a host is the
 * receiver. The content lambda reads only the state and ignores its second argument. It hands
 * state.textWithChanges to TextChangeHighlight with a span style that sets only the color.
 */
@Composable
fun TextActionsHost.GlossaryHighlight(
    textInteractor: TextInteractor,
) {
    // The key is empty and the component is always enabled. Its system is looked up from components
    // through ComponentHolder rather than passed in.
    Component(
        "",
        GlossaryHighlightSystem.State::class,
        GlossaryHighlightSystem.HighlightEvent::class,
        { _ ->
            ComponentHolder.get(
                parcelable,
                HighlightSystemImpl::class.java,
                GlossarySystemComponent::glossaryHighlightSystem,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, _ ->
        TextChangeHighlight(
            textInteractor,
            SpanStyle(
                color = MaterialTheme.colors.glossaryHighlight,
            ),
            state.textWithChanges,
        )
    }
}

/** Creates a preview context that starts in the given highlight state. */
fun createHighlightInteractor(textWithChanges: TextWithChanges?): PreviewComponentContext {
    // A null textWithChanges is passed into the state unchanged.
    val sysState = GlossaryHighlightSystem.State(textWithChanges)
    return PreviewComponentContext(
        sysState
    )
}
