/*
 * Shows the home screen's language-selection header for the selected tab and animates between tabs
 * when the selection changes. For each tab it builds source and target modifiers from the
 * shared-transition provider, keyed by LanguageSide, and hands them to that tab's header. Each
 * header is rendered inside the WithComponentContext call for that tab's scope.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.animation.AnimatedContent
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import language.LanguageSide
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab
import com.norlazo.mobiletranslator.conversation.ui.ConversationControls
import com.norlazo.mobiletranslator.translatorheader.ui.HeaderLanguageSelectorKind
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelectionHeaderComponent
import com.norlazo.mobiletranslator.translator.di.TranslatorScope
import com.norlazo.mobiletranslator.uicomponents.ComposeComponentRenderer
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.util.LocalSharedTransitionScope
import com.norlazo.mobiletranslator.write.ui.WriteLanguageSelectionHeaderComponent
import writescope.WriteScope
import app.scope.ConversationScope

@Composable
internal fun ComposeComponentRenderer.HomeScreenLanguageSelectorComponent(
    selectedTab: HomeTab,
    modifier: Modifier = Modifier,
) {
    // The provider is read once, outside the animated lambda, and reused for every content state
    // AnimatedContent composes.
    val animatedModifierProvider = LocalSharedTransitionScope.current

    // During a transition the lambda runs for both the old and the new tab, so the when below must
    // switch on the lambda's tab, not on selectedTab.
    AnimatedContent(
        targetState = selectedTab,
        label = "selectedTab",
    ) { tab ->
        val sourceAnimatedModifier = animatedModifierProvider.animateModifier(
            this,
            Modifier,
            LanguageSide.SourceLanguage,
        )
        val targetAnimatedModifier = animatedModifierProvider.animateModifier(
            this,
            Modifier,
            LanguageSide.TargetLanguage,
        )
        // Both modifiers start from a bare Modifier, so the caller's modifier is applied
        // separately in each branch.
        when (tab) {
            HomeTab.TRANSLATE -> WithComponentContext(TranslatorScope) {
                TranslatorLanguageSelectionHeaderComponent(
                    modifier = modifier.fillMaxWidth().height(IntrinsicSize.Max),
                    sourceLanguageModifier = sourceAnimatedModifier,
                    targetLanguageModifier = targetAnimatedModifier,
                    style = HeaderLanguageSelectorKind.TRANSLATOR,
                )
            }

            // The Write header receives only the source-side modifier, chained before its size,
            // and no target-side one.
            HomeTab.WRITE -> WithComponentContext(WriteScope) {
                WriteLanguageSelectionHeaderComponent(
                    modifier = modifier.then(sourceAnimatedModifier).fillMaxWidth()
                        .height(Dimens.languageSelectorHeight)
                )
            }

            HomeTab.CONVERSATION -> WithComponentContext(ConversationScope) {
                ConversationControls(
                    modifier = modifier.fillMaxWidth(),
                    sourceLanguageModifier = sourceAnimatedModifier,
                    targetLanguageModifier = targetAnimatedModifier,
                )
            }

            else -> {
                /*no-op*/
            }
        }
    }
}

/**
 * The Write header's height equals the theme's touch target size.
 */
private val Dimens.languageSelectorHeight get() = touchTargetSize
