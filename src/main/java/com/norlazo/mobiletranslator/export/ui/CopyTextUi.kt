/*
 * Builds clipboard-copy actions for a text actions host, either as an icon menu item or as a plain
 * callback. Overloads without explicit text get it from TextToExportComponent. Every variant goes
 * through ExportTextComponent to obtain the export state and action sink, then runs the private
 * copyText. copyText decides whether to append a footer, writes to the clipboard, shows a toast on
 * older Android and reports a CopyPressed action.
 */
package com.norlazo.mobiletranslator.export.ui

import android.content.Context
import android.os.Build
import android.widget.Toast
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.ClipboardManager
import androidx.compose.ui.platform.LocalClipboardManager
import androidx.compose.ui.platform.LocalContext
import androidx.compose.ui.text.AnnotatedString
import com.norlazo.mobiletranslator.common.system.SystemEvent
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.export.system.ExportFeature
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import sharing.createTextToShare
import strings.StringKeys

@Composable
fun TextActionsHost.copyTextIcon(textToCopy: String, footerResourceId: Int?, onCopy: () -> Unit = {}): MenuItem2.IconMenuItem =
    ExportTextComponent { state, onEvent ->
        val context = LocalContext.current

        val clipboardManager = LocalClipboardManager.current

        // Keyed on every captured value, so the click lambda is rebuilt when text, footer, state
        // or callbacks change instead of copying stale data.
        val action: () -> Unit =
            remember(context, clipboardManager, textToCopy, footerResourceId, state, onEvent, onCopy) {
                {
                    copyText(
                        context, clipboardManager, textToCopy, footerResourceId, state, onEvent
                    )
                    // onCopy runs only after the clipboard write and the CopyPressed event.
                    onCopy()
                }
            }

        val icon = AppIcon.copy
        // An empty string leaves the copy button visible but disabled.
        val enabled = textToCopy.isNotEmpty()
        MenuItem2.IconMenuItem(icon, itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.CopyButton), enabled = enabled, onClick = action)
    }

@Composable
fun TextActionsHost.copyTextIcon(footerResourceId: Int?): MenuItem2.IconMenuItem {
    // Keyed on the host so the same dismiss lambda survives recomposition; after copying, this
    // overload closes the host with a CopyPressed system event.
    val onCopy: () -> Unit = remember(this) { { dismiss(SystemEvent.CopyPressed.instance) } }

    return copyTextIcon(footerResourceId, onCopy)
}

@Composable
fun TextActionsHost.copyTextIcon(footerResourceId: Int?, onCopy: () -> Unit = {}): MenuItem2.IconMenuItem =
    TextToExportComponent { textToCopy ->
        copyTextIcon(textToCopy, footerResourceId, onCopy)
    }

/**
 * This callback is only supposed to be used for exporting the final translation
 */
@Composable
fun TextActionsHost.copyTranslatedTextCallback(textToCopy: String): () -> Unit =
    ExportTextComponent { state, onEvent ->
        val context = LocalContext.current

        val clipboardManager = LocalClipboardManager.current

        val action: () -> Unit = remember(context, clipboardManager, textToCopy, state, onEvent, this@copyTranslatedTextCallback) {
            {
                copyText(
                    context,
                    clipboardManager,
                    textToCopy,
                    StringKeys.translationFooter,
                    state,
                    onEvent,
                )
                // Unlike the icon variants, this callback always dismisses the host after copying.
                dismiss(SystemEvent.CopyPressed.instance)
            }
        }

        action
    }

/**
 * This callback is only supposed to be used for exporting the final translation
 */
@Composable
fun TextActionsHost.copyTranslatedTextCallback(): () -> Unit =
    TextToExportComponent { textToExport ->
        copyTranslatedTextCallback(textToExport)
    }

private fun copyText(
    context: Context,
    clipboardManager: ClipboardManager,
    textToCopy: String,
    footerResourceId: Int?,
    state: ExportFeature.State,
    onEvent: (ExportFeature.ExportAction) -> Unit,
) {
    // The footer is added only when the state allows sharing this text and a footer id is given;
    // for example, a null footerResourceId gives false whatever canShare returns.
    val containsFooter = state.canShare(textToCopy) && footerResourceId != null
    val textToShare = createTextToShare(context, textToCopy, containsFooter, footerResourceId)
    clipboardManager.setText(AnnotatedString(textToShare))

    // From Android 13 (API 33) the system shows its own clipboard confirmation, so the toast
    // appears only on older versions.
    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.TIRAMISU) {
        Toast.makeText(context, StringKeys.copiedToClipboard, Toast.LENGTH_SHORT).show()
    }
    // The event carries the original text, not the footered clipboard text, plus whether a footer
    // was added.
    onEvent(ExportFeature.ExportAction.CopyPressed(textToCopy, containsFooter))
}
