package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.ui.ConversationMenuComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.whatsnew.ui.WhatsNewIcon

/**
 * Lambda holder.
 *
 * Holds the composable lambdas used by MenuContentForTab.
 */
object MenuContentForTabLambdas {
    /**
     * Lambda that shows the [WhatsNewIcon], tagged as the What's New button.
     */
    val menuLambda1: @Composable TextActionsHost.() -> Unit = {
        WhatsNewIcon(
            modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.WhatsNewButton),
        )
    }

    /**
     * Lambda that shows the [ConversationMenuButton] with its default arguments.
     */
    val menuLambda2: @Composable TextActionsHost.() -> Unit = {
        ConversationMenuComponent()
    }
}
