package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.runtime.Composer
import androidx.compose.runtime.internal.composableLambdaInstance
import androidx.compose.runtime.isTraceInProgress
import androidx.compose.runtime.traceEventEnd
import androidx.compose.runtime.traceEventStart
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.ui.ConversationMenuButton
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
     *
     * Parameters:
     * - `$this$WithComponentContext`: [TextActionsHost]
     * - `$composer`: [Composer]
     * - `$changed`: Flags indicating whether the composable function parameters have changed.
     */
    val menuLambda1: (TextActionsHost, Composer, Int) -> Any? = composableLambdaInstance(
        key = -950855675, tracked = false,
    ) { moreMenu: TextActionsHost, composer: Composer, changed: Int ->
        var changed = changed
        // When bits 1–2 (mask 6) are 0, the caller did not know whether moreMenu changed. The
        // composer is then asked and records 4 for changed or 2 for unchanged. Example: changed =
        // 0 and an equal moreMenu gives changed = 2.
        if ((changed and 6) == 0) {
            changed =
                changed or (if (composer.changed(value = moreMenu)) 4 else 2)
        }
        // The body is skipped only when changed masked by 0x13 is exactly 0x12 and the composer is
        // skipping. Example: 0x14 (moreMenu changed) masks to 0x10, so it always runs.
        if ((changed and 0x13) != 0x12 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = -950855675, dirty1 = changed, dirty2 = -1, info = "com.norlazo.mobiletranslator.homescreen.ui.ComposableSingletons\$MenuContentForTabKt.lambda-1.<anonymous> (MenuContentForTab.kt:48)"
                )
            }
            // The mask 14 keeps only bits 1–3, which are the moreMenu flags worked out above. They
            // are passed on for WhatsNewIcon's first parameter.
            WhatsNewIcon(
                moreMenu = moreMenu,
                modifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.WhatsNewButton),
                composer = composer,
                changed = changed and 14,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }

    /**
     * Lambda that shows the [ConversationMenuButton] with its default arguments.
     *
     * Parameters:
     * - `$this$WithComponentContext`: [TextActionsHost]
     * - `$composer`: [Composer]
     * - `$changed`: Flags indicating whether the composable function parameters have changed.
     */
    val menuLambda2: (TextActionsHost, Composer, Int) -> Any? = composableLambdaInstance(
        key = 759795172, tracked = false,
    ) { moreMenu: TextActionsHost, composer: Composer, changed: Int ->
        var changed = changed
        // The flags are handled as in menuLambda1.
        if ((changed and 6) == 0) {
            changed =
                changed or (if (composer.changed(value = moreMenu)) 4 else 2)
        }
        if ((changed and 0x13) != 0x12 || !composer.skipping) {
            if (isTraceInProgress()) {
                traceEventStart(
                    key = 759795172, dirty1 = changed, dirty2 = -1, info = "com.norlazo.mobiletranslator.homescreen.ui.ComposableSingletons\$MenuContentForTabKt.lambda-2.<anonymous> (MenuContentForTab.kt:51)"
                )
            }
            // Only the moreMenu bits (mask 14) are passed to ConversationMenuButton.
            ConversationMenuButton(
                moreMenu = moreMenu,
                composer = composer,
                changed = changed and 14,
            )
            if (isTraceInProgress()) {
                traceEventEnd()
            }
        } else {
            composer.skipToGroupEnd()
        }
    }
}
