/*
 * Renders the mini translator's translated-text pane. MiniTranslatorOutput fills OutputComponent's
 * translatedUi slot with a centred column on the surface colour, holding the translated text above
 * TranslatedToolBar. Both functions need a TextActionsHost receiver in scope.
 */
package com.norlazo.mobiletranslator.translator.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.layout.padding
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.export.ui.copyTextIcon
import com.norlazo.mobiletranslator.speech.ui.SpeechPlayer
import com.norlazo.mobiletranslator.speech.ui.ttsIconBarItemComponent
import com.norlazo.mobiletranslator.translated.ui.OutputComponent
import com.norlazo.mobiletranslator.translated.ui.TranslatedTextComponent
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import strings.StringKeys
import speech.Direction

/**
 * The caller's modifier styles the outer OutputComponent, while translatedUiModifier reaches only
 * the inner column, which is at least sheetMinHeight tall.
 */
@Composable
fun TextActionsHost.MiniTranslatorOutput(
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier,
    translatedUiModifier: Modifier = Modifier,
    fillAvailableHeight: Boolean
) {
    OutputComponent(
        modifier = modifier.background(MaterialTheme.colors.surface),
        translatedUi = {
            Column(
                modifier = translatedUiModifier
                    .fillMaxWidth()
                    .heightIn(min = Dimens.LargeDimens.sheetMinHeight),
                verticalArrangement = Arrangement.Center,
                horizontalAlignment = Alignment.CenterHorizontally
            ) {
                // remember keeps one TextInteractor per position in the composition, so
                // recomposition does not swap the instance the text component was given.
                val textInteractor = remember { TextInteractor() }
                // With weight 1 the text takes the height the toolbar leaves; when
                // fillAvailableHeight is true it fills that whole share, when false it may measure
                // shorter than its share.
                TranslatedTextComponent(
                    textInteractor = textInteractor,
                    modifier = Modifier
                        .fillMaxWidth()
                        .weight(
                            1f,
                            fillAvailableHeight
                        )
                )
                TranslatedToolBar(
                    ttsManager = ttsManager,
                    modifier = Modifier.padding(top = Spacing.spacingXs),
                )
            }
        }
    )
}

@Composable
private fun TextActionsHost.TranslatedToolBar(
    ttsManager: SpeechPlayer?,
    modifier: Modifier = Modifier
) {
    // listOfNotNull leaves the start side empty when ttsIconBarItemComponent returns null; the end
    // side always holds exactly one copy icon keyed to the translated text.
    IconBar(
        modifier = modifier.fillMaxWidth(),
        startIcons = listOfNotNull(ttsIconBarItemComponent(ttsManager, Direction.TARGET)),
        endIcons = listOf(
            copyTextIcon(
                StringKeys.translatedText,
            )
        )
    )
}
