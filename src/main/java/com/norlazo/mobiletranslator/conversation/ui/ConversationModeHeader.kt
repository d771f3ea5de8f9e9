/*
 * Draws the conversation screen's top bar, with a back icon first and the conversation menu after
 * it, spread apart by SpaceBetween. The bar is hosted through TextActionsHost's Component, which
 * is given the header system's State and ConversationEvent classes and a getSystem lambda that
 * builds the system from a looked-up factory. BackPressed is passed as its backPressedEvent.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.conversation.system.ConversationAudioComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationSystem3 as ConversationHeaderSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationSystemImpl2 as ConversationHeaderSystemImpl
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.Composable
import com.norlazo.mobiletranslator.uicomponents.components.defaultCloseAction
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * This is an extension on TextActionsHost so that Component and getParcelable resolve against the
 * host. The content lambda ignores both of its arguments, so the row draws the same whatever State
 * the system holds.
 */
@Composable
internal fun TextActionsHost.ConversationModeHeader(
    modifier: Modifier = Modifier,
) {
    // The header system's factory is looked up from the ConversationAudioComponent held for this
    // host's parcelable.
    Component(
        key = "",
        stateClass = ConversationHeaderSystem.State::class,
        eventClass = ConversationHeaderSystem.ConversationEvent::class,
        getSystem = {
            ComponentHolder.get(
                getParcelable(),
                ConversationHeaderSystemImpl.ConversationSystemFactory::class.java,
                ConversationAudioComponent::conversationHeaderSystem,
            ).create(it)
        },
        backPressedEvent = ConversationHeaderSystem.ConversationEvent.BackPressed,
        content = { _, _ ->
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // This button navigates back through defaultCloseAction directly, not through
                // the BackPressed event.
                MenuItem2.IconMenuItem(
                    icon = AppIcon.back,
                    onClick = defaultCloseAction(),
                    itemModifier = Modifier.maestroTag(CommonMaestroId.TopNavigation.BackButton),
                ).Composable()

                // As the last child in a SpaceBetween row, the menu is pushed toward the row's
                // end, opposite the back button.
                ConversationMenuComponent()
            }
        },
    )
}
