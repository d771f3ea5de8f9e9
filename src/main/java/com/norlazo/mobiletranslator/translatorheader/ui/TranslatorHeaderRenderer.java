package com.norlazo.mobiletranslator.translatorheader.ui;

import androidx.compose.runtime.Composer;

import com.norlazo.mobiletranslator.uicomponents.TextActionsHost;

public interface TranslatorHeaderRenderer {
    /**
     * changed carries the Compose recomposition flags handed down by the calling composable.
     */
    void render(TextActionsHost textActionsHost, androidx.compose.ui.i_2 modifier, Composer composer, int changed);
}
