/*
 * Builds the top icon bar of the writing screen from the writer state and sends every click to
 * onEvent as a WriterEvent. The start side holds an up button. The end side holds a style selector
 * and an original/improved toggle, both only while state.isShowingOutput is true, plus a clear
 * button whose action depends on contentType.
 */
package com.norlazo.mobiletranslator.write.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.focus.FocusRequester
import androidx.compose.ui.platform.LocalSoftwareKeyboardController
import appicons.iconWriteToggleImprovedVersion
import appicons.iconWriteToggleOriginalVersion
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.prirovia.ui.clearInputIcon
import com.norlazo.mobiletranslator.translatorheader.ui.upButtonIcon
import com.norlazo.mobiletranslator.uicomponents.IconBar
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import com.norlazo.mobiletranslator.write.system.WriterFeature
import com.norlazo.mobiletranslator.write.system.WriterFeature.ContentType
import com.norlazo.mobiletranslator.write.system.WriterFeature.WriterEvent

@Composable
fun TextActionsHost.WriteHeader(
    state: WriterFeature.State,
    onEvent: (WriterFeature.WriterEvent) -> Unit,
    modifier: Modifier = Modifier,
    focusRequester: FocusRequester = remember { FocusRequester() },
) {
    // The controller can be null, so hiding the keyboard is skipped in that case, but the close
    // event is still sent.
    val keyboardController = LocalSoftwareKeyboardController.current
    // Keyed on the controller and onEvent so the close lambda is rebuilt when either changes, and
    // the flag reaches WriterEvent.Close as wasTriggeredByUpButton.
    val onCloseAction = remember(keyboardController, onEvent) {
        { shouldClear: Boolean ->
            keyboardController?.hide()
            onEvent(WriterEvent.Close(wasTriggeredByUpButton = shouldClear))
        }
    }

    val items = listOf(
        upButtonIcon(closeAction = onCloseAction),
    )

    // listOfNotNull drops the takeIf results that are null. With output hidden and content
    // ORIGINAL, the end side holds only the clear-input icon.
    val itemsEnd = listOfNotNull(
        styleSelectionIcon().takeIf { state.isShowingOutput },
        showOriginalSwitchIcon(state, onEvent).takeIf { state.isShowingOutput },
        if (state.contentType == ContentType.IMPROVED) {
            // In IMPROVED mode clearing sends DeleteImprovedText; otherwise clearInputIcon gets
            // the shared focusRequester.
            clearImprovedTextIcon(
                onDeleteInput = onEvent.constant(WriterEvent.DeleteImprovedText)
            )
        } else {
            clearInputIcon(focusRequester)
        },
    )

    IconBar(
        modifier = modifier,
        startIcons = items,
        endIcons = itemsEnd,
    )
}

@Composable
private fun showOriginalSwitchIcon(
    state: WriterFeature.State,
    onEvent: (WriterFeature.WriterEvent) -> Unit,
    modifier: Modifier = Modifier,
): MenuItem2.IconMenuItem {
    // Here isShowingOutput is true only when contentType is ORIGINAL, independent of
    // state.isShowingOutput.
    val isShowingOutput = state.contentType == ContentType.ORIGINAL
    val icon = if (isShowingOutput) AppIcon.iconWriteToggleImprovedVersion
    else AppIcon.iconWriteToggleOriginalVersion
    val maestroId = if (isShowingOutput)
        MobileTranslatorMaestroId.Write.ShowImprovedButton else
        MobileTranslatorMaestroId.Write.ShowOriginalButton

    // For ORIGINAL this gives the improved-version icon, the ShowImprovedButton tag, ACTIVE style
    // and a click toggling to IMPROVED. Any other type gives the reverse with ENABLED style.
    return MenuItem2.IconMenuItem(
        itemModifier = modifier.maestroTag(maestroId),
        icon = icon,
        onClick = onEvent.constant(WriterEvent.ToggleContentType(
            if (isShowingOutput) ContentType.IMPROVED else ContentType.ORIGINAL
        )),
        style = if (isShowingOutput) MenuItem2.ItemStyle.ACTIVE
        else MenuItem2.ItemStyle.ENABLED,
    )
}
