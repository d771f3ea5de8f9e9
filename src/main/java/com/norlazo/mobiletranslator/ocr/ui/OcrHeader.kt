/*
 * Renders the OCR screen's language-selection header through the TextActionsHost Component call.
 * The call receives the header system's State and Event classes, a factory that looks up the
 * header system creator from the DI component holder, and a content lambda. That lambda draws
 * TranslatorLanguageSelectionHeaderContent from the current state and forwards user events through
 * onEvent.
 */
package com.norlazo.mobiletranslator.ocr.ui

import androidx.compose.foundation.layout.IntrinsicSize
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.height
import androidx.compose.foundation.layout.padding
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystem
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystemComponent
import com.norlazo.mobiletranslator.translatorheader.system.TranslatorHeaderSystemImpl
import com.norlazo.mobiletranslator.translatorheader.ui.HeaderLanguageSelectorKind
import com.norlazo.mobiletranslator.translatorheader.ui.TranslatorLanguageSelectionHeaderContent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing

/**
 * Declared as a TextActionsHost extension so it can call Component; the caller's modifier comes
 * first, with intrinsic max height, full width and side and bottom spacing chained after it.
 */
@Composable
internal fun TextActionsHost.OcrLanguageSelector(modifier: Modifier = Modifier) {
    // Arguments are positional, so their order must match Component's parameter list;
    // AlwaysEnabled is the policy passed, and the content is drawn with the OCR selector style.
    Component(
        "",
        TranslatorHeaderSystem.State::class,
        TranslatorHeaderSystem.Event::class,
        {
            // Resolves the header system factory from the DI component and binds it to the event channel
            ComponentHolder.get(
                parcelable,
                TranslatorHeaderSystemImpl.HeaderSystemCreator::class.java,
                TranslatorHeaderSystemComponent::translatorLanguageSelectionHeaderSystem,
            ).create(it)
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state, onEvent ->
        TranslatorLanguageSelectionHeaderContent(
            state = state,
            onEvent = onEvent,
            modifier = modifier.height(IntrinsicSize.Max).fillMaxWidth().padding(start = Spacing.spacingL, end = Spacing.spacingL, bottom = Spacing.spacingM),
            style = HeaderLanguageSelectorKind.OCR,
        )
    }
}
