package com.norlazo.mobiletranslator.write.ui

import androidx.compose.foundation.ScrollState
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.verticalScroll
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.focusProperties
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.style.LineBreak
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.prirovia.ui.TextFieldWithToolbarFix
import com.norlazo.mobiletranslator.uicomponents.SystemStates
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextChangeHighlight
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.dualColorProvider
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.write.system.ImprovedTextSystemImpl
import com.norlazo.mobiletranslator.write.system.WriteStyleOptionsProvider
import com.norlazo.mobiletranslator.write.system.WriteSystem
import palette.textPrimary
import textdiff.TextChanges

@Composable
fun TextActionsHost.ImprovedTextComponent(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    ActionButton(
        actionId = "",
        systemType = WriteSystem.WriteState::class,
        eventType = WriteSystem.WriteEvent::class,
        systemLookup = { _ ->
            ComponentHolder.resolve(
                components,
                ImprovedTextSystemImpl::class.java,
                WriteStyleOptionsProvider::improvedTextSystem,
            )
        },
        contentOptions = null,
        enabledPolicy = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state: WriteSystem.WriteState, onEvent: (WriteSystem.WriteEvent) -> Unit ->
        ImprovedText(state, onEvent, scrollState, modifier)
    }
}

@Composable
fun TextActionsHost.clearImprovedTextIcon(
    modifier: Modifier = Modifier,
    onDeleteInput: () -> Unit
): MenuItem.IconMenuItem {
    // Resolves the same ImprovedTextSystemImpl as ImprovedTextComponent, so the icon reads the
    // same text. The icon is disabled while that text is empty.
    return ActionButton(
        actionId = "",
        systemType = WriteSystem.WriteState::class,
        eventType = WriteSystem.WriteEvent::class,
        systemLookup = { _ ->
            ComponentHolder.resolve(
                components,
                ImprovedTextSystemImpl::class.java,
                WriteStyleOptionsProvider::improvedTextSystem,
            )
        },
        contentOptions = null,
        enabledPolicy = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state: WriteSystem.WriteState, _: (WriteSystem.WriteEvent) -> Unit ->
        MenuItem.IconMenuItem(
            icon = AppIcon.clear,
            modifier = modifier.maestroTag(MobileTranslatorMaestroId.Write.DeleteImprovedTextButton),
            enabled = state.text.text.length > 0,
            onClick = { onDeleteInput() },
        )
    }
}

/**
 * The selection is left at the default TextRange.Zero, so the cursor starts at offset 0. A null
 * improvedSection is passed through as is.
 */
fun improvedTextSystemStates(
    improvedText: String,
    improvedSection: TextChanges?,
): SystemStates = SystemStates(
    WriteSystem.WriteState(TextFieldValue(improvedText), improvedSection),
)

@Composable
private fun ImprovedText(
    state: WriteSystem.WriteState,
    onEvent: (WriteSystem.WriteEvent) -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // Remembered so that TextChangeHighlight and textWithHighlight share one interactor across
    // recompositions.
    val interactor = remember { TextInteractor() }

    TextChangeHighlight(
        interactor = interactor,
        textStyle = TextStyle(
            color = MaterialTheme.colors.textPrimary,
            textDecoration = TextDecoration.Underline,
        ),
        textWithChanges = state.improvedSection,
    )

    // The highlighted string must keep exactly the characters of state.text.text, because the
    // field's transformation below maps offsets with OffsetMapping.Identity. Highlighting may add
    // styles but never insert or drop characters.
    val text = interactor.textWithHighlight(state.text.text)
    // While there is text, the field keeps end padding of Spacing.s plus one icon size. Empty text
    // gets no end padding.
    val hasTranslation = text.isNotEmpty()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // One provider supplies both the focus properties and the editable colour provider used
        // below.
        val colors = dualColorProvider(
            state.text, scrollState, Spacing.m
        )
        TextFieldWithToolbarFix(
            value = state.text,
            lineBreakStyle = LineBreak.Paragraph,
            onValueChange = {
                if (it != state.text) {
                    // Only values that differ in text, selection or composition are forwarded, so
                    // a re-report of the current value sends no UpdateText event.
                    onEvent(WriteSystem.WriteEvent.UpdateText(it))
                }
            },
            null,
            onPaste = {},
            modifier = Modifier
                .padding(
                    end = if (hasTranslation) Spacing.s + Dimens.iconSize else 0.dp
                )
                .verticalScroll(scrollState)
                .focusProperties(colors.focus),
            inputTransformation = {
                TransformedText(
                    text = text,
                    offsetMapping = OffsetMapping.Identity
                )
            },
            colorProvider = colors.editable
        )
    }
}
