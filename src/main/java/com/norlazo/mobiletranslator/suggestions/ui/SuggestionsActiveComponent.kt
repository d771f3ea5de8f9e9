package com.norlazo.mobiletranslator.suggestions.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsActionComponent
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsActiveSystemImpl
import com.norlazo.mobiletranslator.suggestions.system.SuggestionsStore
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

/**
 * Runs content with the suggestions store's state and event sink. The store is fetched through
 * ParcelableHolder from components, and the host policy keeps this component always enabled.
 */
@Composable
fun <T> TextActionsHost.SuggestionsActiveComponent(
    content: @Composable (SuggestionsStore.State, (SuggestionsStore.Event) -> Unit) -> T,
): T = Component(
    storeLabel = "",
    stateOf = SuggestionsStore.State::class,
    eventOf = SuggestionsStore.Event::class,
    getStore = {
        ParcelableHolder.get(
            components,
            SuggestionsActiveSystemImpl::class.java,
            SuggestionsActionComponent::suggestionsActiveSystem,
        )
    },
    enabledPolicy = TextActionsHost.EnabledPolicy.AlwaysEnabled,
) { state, onEvent ->
    content(state, onEvent)
}
