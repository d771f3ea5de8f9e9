/*
 * Declares composable preview functions for saved-translation list content. Each takes a host for
 * text actions, an action callback, a modifier, and the Compose runtime's composer with its change
 * mask.
 */
package com.norlazo.mobiletranslator.savedtranslations.ui;

import androidx.compose.runtime.Composer;
import androidx.compose.ui.Modifier;

import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer;
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost;

import kotlin.jvm.functions.Function1;

/**
 * Compose UI contract for saved-translation list content.
 */
public interface SavedTranslationsPreviews {
    void TranslationItemPreview(TextActionsHost textActionsHost, SpeechPlayer speechPlayer, Function1 onAction, Modifier modifier, Composer composer, int changed);

    void HistoryEntryItemPreview(TextActionsHost textActionsHost, SpeechPlayer speechPlayer, Function1 onAction, Modifier modifier, Composer composer, int changed);

    /**
     * Unlike the two item previews, this one takes no SpeechPlayer.
     */
    void EmptyStatePreview(TextActionsHost textActionsHost, Function1 onAction, Modifier modifier, Composer composer, int changed);
}
