package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsActionComponent
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore
import com.norlazo.mobiletranslator.suggestions.system.TranslatorSuggestionsStore
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Runs content with the suggestions store's state and event sink. The store is fetched through
 * ComponentHolder from the host's parcelable, and the host policy keeps this component always enabled.
 */
@Composable
fun <T> TextActionsHost.SuggestionsActiveComponent(
    content: @Composable (SuggestionsStore.State, (SuggestionsStore.Event) -> Unit) -> T,
): T? = Component(
    key = "",
    stateClass = SuggestionsStore.State::class,
    eventClass = SuggestionsStore.Event::class,
    getSystem = {
        ComponentHolder.get(
            parcelable,
            TranslatorSuggestionsStore::class.java,
            SuggestionsActionComponent::getSuggestionsActions,
        )
    },
    enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
) { state, onEvent ->
    content(state, onEvent)
}
