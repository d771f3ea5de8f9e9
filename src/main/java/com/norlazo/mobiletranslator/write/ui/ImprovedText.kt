/*
 * Builds the improved-text area of the write screen: the editable field with changed spans
 * underlined, a clear-icon menu item, and preview state. Both TextActionsHost extensions pass
 * Component the same state and event types and the same factory, which resolves a WriteSystemImpl
 * through ComponentHolder, and then hand the resulting state to their content lambdas.
 * ImprovedText registers highlight spans on a remembered TextInteractor and draws them through the
 * field's visual transformation. Edits go back to the system as UpdateText events.
 */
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
import androidx.compose.ui.focus.onFocusChanged
import androidx.compose.ui.text.input.OffsetMapping
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.TransformedText
import androidx.compose.ui.text.SpanStyle
import androidx.compose.ui.text.style.TextDirection
import androidx.compose.ui.text.style.TextDecoration
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.prirovia.ui.TextFieldWithToolbarFix
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.TextChangeHighlight
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.TextInteractor
import com.norlazo.mobiletranslator.uicomponents.util.boxedTextFieldScrolling
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.write.system.WriteSystemImpl
import com.norlazo.mobiletranslator.write.system.WriteStyleOptionsProvider
import com.norlazo.mobiletranslator.write.system.WriteSystem
import palette.textPrimary
import app.translate.model.TextWithChanges

@Composable
fun TextActionsHost.ImprovedTextComponent(
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    Component(
        "",
        WriteSystem.State::class,
        WriteSystem.WriteEvent::class,
        { _ ->
            ComponentHolder.get(
                getParcelable(),
                WriteSystemImpl::class.java,
                WriteStyleOptionsProvider::getImprovedTextSystem,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state: WriteSystem.State, onEvent: (WriteSystem.WriteEvent) -> Unit ->
        ImprovedText(state, onEvent, scrollState, modifier)
    }
}

/**
 * Returns whatever Component yields from its lambda. The event callback is ignored here, and a
 * click calls onDeleteInput instead.
 */
@Composable
fun TextActionsHost.clearImprovedTextIcon(
    modifier: Modifier = Modifier,
    onDeleteInput: () -> Unit
): MenuItem2.IconMenuItem? {
    return Component(
        "",
        WriteSystem.State::class,
        WriteSystem.WriteEvent::class,
        { _ ->
            ComponentHolder.get(
                getParcelable(),
                WriteSystemImpl::class.java,
                WriteStyleOptionsProvider::getImprovedTextSystem,
            )
        },
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { state: WriteSystem.State, _: (WriteSystem.WriteEvent) -> Unit ->
        MenuItem2.IconMenuItem(
            icon = AppIcon.close,
            itemModifier = modifier.maestroTag(MobileTranslatorMaestroId.Write.DeleteImprovedTextButton),
            enabled = state.text.text.length > 0,
            onClick = { onDeleteInput() },
        )
    }
}

/**
 * Wraps a fixed State for previews: improvedText becomes a TextFieldValue with the default cursor
 * at zero, paired with the optional section of changes.
 */
fun improvedTextSystemStates(
    improvedText: String,
    improvedSection: TextWithChanges?,
): PreviewComponentContext = PreviewComponentContext(
    WriteSystem.State(TextFieldValue(improvedText), improvedSection),
)

@Composable
private fun ImprovedText(
    state: WriteSystem.State,
    onEvent: (WriteSystem.WriteEvent) -> Unit,
    scrollState: ScrollState,
    modifier: Modifier = Modifier,
) {
    // remember keeps one TextInteractor across recompositions, so the spans registered by
    // TextChangeHighlight are the ones textWithHighlight reads below.
    val interactor = remember { TextInteractor() }

    TextChangeHighlight(
        textInteractor = interactor,
        spanStyle = SpanStyle(
            color = MaterialTheme.colors.textPrimary,
            textDecoration = TextDecoration.Underline,
        ),
        textWithChanges = state.improvedSection,
    )

    // The highlighted text is used only for display. Because the transformation below uses
    // OffsetMapping.Identity, it must keep exactly the characters of state.text.text, or cursor
    // positions would point at the wrong characters.
    val text = interactor.textWithHighlight(state.text.text)
    // When the text is empty, no end padding is reserved; otherwise the field ends spacingS plus
    // iconSize short of the box edge.
    val hasTranslation = text.isNotEmpty()
    Box(
        modifier = modifier,
        contentAlignment = Alignment.TopStart
    ) {
        // The returned object carries the focus and layout listeners that are attached to the text
        // field below.
        val colors = boxedTextFieldScrolling(
            state.text, scrollState, Spacing.spacingM
        )
        TextFieldWithToolbarFix(
            value = state.text,
            textDirection = TextDirection.Content,
            onValueChanged = {
                if (it != state.text) {
                    onEvent(WriteSystem.WriteEvent.UpdateText(it))
                }
            },
            placeholderRes = null,
            onToolbarPasteClicked = {},
            modifier = Modifier
                .padding(
                    end = if (hasTranslation) Spacing.spacingS + Dimens.iconSize else 0.dp
                )
                .verticalScroll(scrollState)
                .onFocusChanged(colors.focusListener),
            visualTransformation = {
                TransformedText(
                    text = text,
                    offsetMapping = OffsetMapping.Identity
                )
            },
            onTextLayout = colors.layoutListener
        )
    }
}
