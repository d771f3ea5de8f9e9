/*
 * Builds the Compose UI for picking a write style or tone, shown only while the WRITE_STYLE
 * feature is active. Both public TextActionsHost entry points set up the same Component with
 * WriteStyleState and WriteStyleEvent, backed by a system the factory from ComponentHolder
 * creates. One draws the bottom sheet and the "applied" snackbar. The other returns a toolbar icon
 * that opens the sheet. Inside the sheet, a row of type cards and a list of options turn every tap
 * into a WriteStyleEvent passed to onEvent, and the state sent back drives what is selected.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.foundation.LocalIndication
import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.shape.RoundedCornerShape
import androidx.compose.material.MaterialTheme
import androidx.compose.material.RadioButton
import androidx.compose.material.RadioButtonDefaults
import androidx.compose.material.SnackbarDuration
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.LaunchedEffect
import androidx.compose.runtime.remember
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.BottomSheetLayout
import com.norlazo.mobiletranslator.uicomponents.components.LocalScaffoldProvider
import com.norlazo.mobiletranslator.uicomponents.components.SelectionList
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.userfeature.ui.featureActive
import com.norlazo.mobiletranslator.write.system.WriteStyleSystem.State as WriteStyleState
import com.norlazo.mobiletranslator.write.system.WriteStyleSystem.WriteStyleEvent
import com.norlazo.mobiletranslator.write.system.WriteSystemImpl2
import com.norlazo.mobiletranslator.write.system.WriteToneProvider
import app.consent.dao.ConsentEntry
import designsystem.cardBackground
import designsystem.radioButtonSelected
import designsystem.radioButtonUnselected
import designsystem.selectedCardBackground
import designsystem.styleIcon
import localization.StringKeys
import app.translate.model.WriteStyle
import app.translate.model.WriteStyle.WriteStyleType

@Composable
fun TextActionsHost.StyleSelectionBottomSheet(modifier: Modifier = Modifier) {
    featureActive(ConsentEntry.WRITE_STYLE) {
        // The Component result is replaced with Unit when it is null, so this block always yields
        // a value.
        Component(
            "",
            WriteStyleState::class,
            WriteStyleEvent::class,
            {
                // The factory is looked up by parcelable and the factory class, then given the
                // argument Component passes, to build the system that owns the state.
                ComponentHolder.get(
                    parcelable,
                    WriteSystemImpl2.WriteSystemFactory::class.java,
                    WriteToneProvider::getStyleSelectionSystem,
                ).create(it)
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, onEvent ->
            StyleSelectionBottomSheet(onEvent, state, modifier)
            // The alert is drawn after the sheet, and only when the state holds one.
            state.alert?.let { StyleAppliedAlert(it) }
        } ?: Unit
    }
}

@Composable
fun TextActionsHost.styleSelectionIcon(
    modifier: Modifier = Modifier,
): MenuItem2? {
    // The as? cast turns any result that is not a MenuItem2 into null, including the Unit
    // fallback, so callers get null and show no icon.
    return featureActive(ConsentEntry.WRITE_STYLE) {
        // The icon is styled ACTIVE while the state reports a selected style and ENABLED
        // otherwise. Clicking it only sends ShowSelectionBottomSheet; the sheet itself is drawn by
        // StyleSelectionBottomSheet.
        Component(
            "",
            WriteStyleState::class,
            WriteStyleEvent::class,
            {
                ComponentHolder.get(
                    parcelable,
                    WriteSystemImpl2.WriteSystemFactory::class.java,
                    WriteToneProvider::getStyleSelectionSystem,
                ).create(it)
            },
            null,
            TextActionsHost.EnabledPolicy.AlwaysEnabled,
            null,
        ) { state, onEvent ->
            MenuItem2.IconMenuItem(
                icon = AppIcon.styleIcon,
                onClick = onEvent.constant(WriteStyleEvent.ShowSelectionBottomSheet),
                style = if (state.hasSelectedStyle()) MenuItem2.ItemStyle.ACTIVE else MenuItem2.ItemStyle.ENABLED,
                itemModifier = modifier,
            )
        } ?: Unit
    } as? MenuItem2
}

@Composable
private fun StyleAppliedAlert(alert: WriteStyleState.Alert) {
    val snackbarHostState = LocalScaffoldProvider.current.snackbarHostState
    val style = alert.appliedStyle
    // The when covers both types, so a new WriteStyleType would stop this from compiling. For
    // example, a TONE style uses toneAppliedMessage with the style's own name as its format
    // argument.
    val resId = when (style.type) {
        WriteStyleType.STYLE -> StringKeys.styleAppliedMessage
        WriteStyleType.TONE -> StringKeys.toneAppliedMessage
    }
    val text = stringResource(resId, stringResource(style.style))
    // Keyed on Unit, the snackbar is launched once each time this composable enters composition.
    // It is not shown again on recomposition, even if the text changes. It reappears only after
    // the alert goes back to null and then gets a new value.
    LaunchedEffect(Unit) {
        snackbarHostState.showSnackbar(text, null, SnackbarDuration.Short)
    }
}

@Composable
private fun StyleSelectionBottomSheet(
    onEvent: (WriteStyleEvent) -> Unit,
    state: WriteStyleState,
    modifier: Modifier = Modifier
) {
    val keyboardController = LocalSoftwareKeyboardController.current
    // The soft keyboard is hidden once, when the sheet is first composed. The safe call skips this
    // when no keyboard controller is present.
    LaunchedEffect(Unit) { keyboardController?.hide() }
    StyleSelectionBottomSheetContent(
        state = state,
        onEvent = onEvent,
        modifier = modifier
    )
}

@Composable
fun StyleSelectionBottomSheetContent(
    state: WriteStyleState,
    onEvent: (WriteStyleEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    // Dismissing the sheet sends HideSelectionBottomSheet, which leaves it to the state to close
    // the sheet.
    BottomSheetLayout(
        title = stringResource(StringKeys.styleSelectionTitle),
        onDismiss = onEvent.constant(WriteStyleEvent.HideSelectionBottomSheet),
        modifier = modifier,
    ) {
        Column(
            modifier = Modifier.padding(vertical = Spacing.spacingXl, horizontal = Spacing.spacingL)
        ) {
            StyleTypeSelector(state, onEvent, Modifier.padding(bottom = Spacing.spacingXl))
            // The description follows the type card chosen in the selector above, not the type of
            // the selected style.
            val title = when (state.selectedStyleType) {
                WriteStyleType.STYLE -> StringKeys.styleDescription
                WriteStyleType.TONE -> StringKeys.toneDescription
            }
            Text(text = stringResource(title))
            Column(modifier = Modifier.padding(top = Spacing.spacingXl)) {
                // The leading option without a style clears the selection.
                val items = listOf(WriteStyleSelectionOption(null)) + state.styleOptions.map { WriteStyleSelectionOption(it) }
                // Selection compares each option's style to state.selectedStyle by equality. So
                // when no style is selected (null), the leading option is the one marked. Tapping
                // an option sends WriteStyleSelected with its style, which is null for the leading
                // option, and that label falls back to noStyleSelected.
                SelectionList(
                    items = items,
                    isItemSelected = { option -> option.writeStyle == state.selectedStyle },
                    key = WriteStyleSelectionOption::getStyleOrdinal,
                    onItemClicked = { option -> onEvent(WriteStyleEvent.WriteStyleSelected(option.writeStyle)) }
                ) { option ->
                    Text(text = stringResource(option.writeStyle?.style ?: StringKeys.noStyleSelected))
                }
            }
        }
    }
}

@Composable
private fun StyleTypeSelector(
    state: WriteStyleState,
    onEvent: (WriteStyleEvent) -> Unit,
    modifier: Modifier = Modifier
) {
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingL),
        modifier = modifier
    ) {
        // One card is drawn per WriteStyleType entry, and each takes an equal share of the width
        // through weight(1f). Tapping a card sends WriteStyleTypeSelected for that type.
        WriteStyleType.entries.forEach { styleType ->
            val isSelected = styleType == state.selectedStyleType
            StyleType(
                styleType = styleType,
                selectedStyle = state.selectedStyle,
                isSelected = isSelected,
                onTypeSelected = onEvent.constant(WriteStyleEvent.WriteStyleTypeSelected(styleType)),
                modifier = Modifier.weight(1f)
            )
        }
    }
}

@Composable
private fun StyleType(
    styleType: WriteStyleType,
    selectedStyle: WriteStyle?,
    isSelected: Boolean,
    onTypeSelected: () -> Unit,
    modifier: Modifier = Modifier
) {
    // The same interaction source goes to both the clickable card and the RadioButton. Because the
    // button's onClick is null, the whole card takes the tap and the button only shows the pressed
    // and selected state.
    val interactionSource = remember { MutableInteractionSource() }
    val shape = RoundedCornerShape(12.dp)
    // The background is drawn before the clip and the click handling, so the ripple stays inside
    // the rounded shape. The maestroTag adds the styleType to tell the two cards apart.
    Row(
        verticalAlignment = Alignment.CenterVertically,
        horizontalArrangement = Arrangement.spacedBy(Spacing.spacingXs),
        modifier = modifier
            .background(
                color = if (isSelected) MaterialTheme.colors.selectedCardBackground else MaterialTheme.colors.cardBackground,
                shape = shape
            )
            .clip(shape)
            .clickable(
                interactionSource = interactionSource,
                indication = LocalIndication.current,
                onClick = onTypeSelected
            )
            .maestroTag(MobileTranslatorMaestroId.Write.SelectStyleTypeButton, styleType)
            .padding(Spacing.spacingM)
    ) {
        RadioButton(
            selected = isSelected,
            onClick = null,
            interactionSource = interactionSource,
            colors = RadioButtonDefaults.colors(
                selectedColor = MaterialTheme.colors.radioButtonSelected,
                unselectedColor = MaterialTheme.colors.radioButtonUnselected,
            ),
        )
        Column(
            verticalArrangement = Arrangement.spacedBy(Spacing.spacingS),
        ) {
            Text(
                text = stringResource(styleType.title),
                style = MaterialTheme.typography.h4
            )
            // The subtitle shows the selected style's name only on the card whose type matches it.
            // Other cards show noStyleSelected; for example, with a TONE style selected, the STYLE
            // card reads noStyleSelected. The equality check against a non-null styleType lets
            // selectedStyle be used without a null check.
            Text(
                text = stringResource(if (selectedStyle?.type == styleType) selectedStyle.style else StringKeys.noStyleSelected),
                style = MaterialTheme.typography.body2
            )
        }
    }
}

/**
 * Builds a preview context from a fixed state with the given selection. The type defaults to
 * STYLE, and the alert is left at the state's default.
 */
fun styleSelectionRoute(
    selectedStyle: WriteStyle?,
    selectedStyleType: WriteStyleType = WriteStyleType.STYLE,
): PreviewComponentContext = PreviewComponentContext(
    WriteStyleState(selectedStyle, selectedStyleType)
)
