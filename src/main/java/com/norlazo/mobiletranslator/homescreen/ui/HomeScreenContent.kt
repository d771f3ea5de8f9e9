/*
 * Shows the content of the selected home tab by running that tab's component inside its own DI
 * scope context. Every shown tab reports through showFullScreen whether it has content, and that
 * flag is turned into a TabHasContentChanged event for the reducer's onEvent callback. Switching
 * selectedTab swaps which scope and component are composed.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier

import app.scope.ConversationScope

import com.norlazo.mobiletranslator.conversation.ui.ConversationComponent
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenReducer
import com.norlazo.mobiletranslator.translator.di.TranslatorScope
import com.norlazo.mobiletranslator.translator.ui.translatorComponent
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.write.ui.WriteComponent

import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

import writescope.WriteScope

@Composable
fun ComposeComponentRenderer.HomeScreenContentComponent(
    selectedTab: HomeTab,
    onEvent: (HomeScreenReducer.HomeScreenReducerEvent) -> Unit,
    modifier: Modifier = Modifier,
) {
    // For example, if the write tab calls showFullScreen(true), onEvent receives
    // TabHasContentChanged(true).
    when (selectedTab) {
        HomeTab.TRANSLATE -> {
            WithComponentContext(TranslatorScope) {
                // The modifier is passed positionally here, while the write tab passes it by name.
                translatorComponent(
                    modifier,
                    showFullScreen = { hasContent ->
                        onEvent(HomeScreenReducer.HomeScreenReducerEvent.TabHasContentChanged(hasContent))
                    }
                )
            }
        }
        HomeTab.WRITE -> {
            WithComponentContext(WriteScope) {
                WriteComponent(
                    showFullScreen = { hasContent ->
                        onEvent(HomeScreenReducer.HomeScreenReducerEvent.TabHasContentChanged(hasContent))
                    },
                    modifier = modifier
                )
            }
        }
        // No modifier is passed to ConversationComponent, so the caller's modifier has no effect
        // on this tab. Any HomeTab value not matched above renders nothing.
        HomeTab.CONVERSATION -> {
            WithComponentContext(ConversationScope) {
                ConversationComponent(
                    showFullScreen = { hasContent ->
                        onEvent(HomeScreenReducer.HomeScreenReducerEvent.TabHasContentChanged(hasContent))
                    }
                )
            }
        }
        else -> {
        }
    }
}
