package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Row
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.conversation.system.ConversationAudioComponent
import com.norlazo.mobiletranslator.conversation.system.ConversationHeaderSystem
import com.norlazo.mobiletranslator.conversation.system.ConversationHeaderSystemImpl
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TopBarButton
import com.norlazo.mobiletranslator.uicomponents.components.rememberNavigateBack
import com.norlazo.mobiletranslator.uicomponents.model.TopBarButtonModel
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcons
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroId

@Composable
internal fun TextActionsHost.ConversationModeHeader(
    modifier: Modifier = Modifier,
) {
    // The header system's factory is looked up from the ConversationAudioComponent held for this
    // host's initializationData.
    Component(
        systemProvider = {
            ComponentHolder.getOrThrow(
                initializationData,
                ConversationHeaderSystemImpl.Factory::class.java,
                ConversationAudioComponent::conversationHeaderSystem,
            ).create(it)
        },
        backPressedEvent = ConversationHeaderSystem.ConversationEvent.BackPressed,
        subHeader = { _, _ ->
            Row(
                modifier = modifier,
                verticalAlignment = Alignment.CenterVertically,
                horizontalArrangement = Arrangement.SpaceBetween,
            ) {
                // This button navigates back through rememberNavigateBack directly, not through
                // the BackPressed event.
                TopBarButton(
                    TopBarButtonModel.Icon(
                        icon = AppIcons.back,
                        onClick = rememberNavigateBack(),
                        modifier = Modifier.maestroId(CommonMaestroId.TopNavigation.BackButton),
                    )
                )

                CenteredActionHostAnchor()
            }
        },
    )
}
