package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.platform.LocalContext
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.export.system.ExportFeature.ExportAction
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.model.MenuItem2
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.util.ShareReceiver
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import sharing.createTextToShare

/**
 * Composable that builds a [MenuItem2.IconMenuItem] to export the current text to export.
 */
@Composable
fun TextActionsHost.shareTextIcon(footerResourceId: Int?): MenuItem2.IconMenuItem {
    // The current text to export comes from the export system, and the item is built from that
    // text with no onShare callback.
    return TextToExportComponent { text ->
        shareTextIcon(
            textToShare = text,
            footerResourceId = footerResourceId
        )
    }
}

/**
 * Composable that builds a [MenuItem2.IconMenuItem] to export the provided text.
 *
 * @param textToShare text to share
 * @param footerResourceId resource id of the footer that may be appended to the shared text.
 * @param onShare callback that is triggered after the share button is clicked and the share
 * event has been sent.
 *
 * @return A [MenuItem2.IconMenuItem] that holds a built-in click callback and enabled state.
 */
@Composable
fun TextActionsHost.shareTextIcon(
    textToShare: String,
    footerResourceId: Int?,
    onShare: () -> Unit = {},
): MenuItem2.IconMenuItem {
    return ExportTextComponent { state, onEvent: (ExportAction) -> Unit ->
        ShareReceiver(onPackageSelected = { packageName ->
            onEvent(ExportAction.ShareResult(packageName))
        })
        val context = LocalContext.current
        val menuIcon = AppIcon.share

        // An empty text disables the button; the footer plays no part in this check.
        val isEnabled = textToShare.isNotEmpty()

        val shareAction = {
            val isAppendFooterRequested = state.canShare(textToShare) && footerResourceId != null

            val appendedText = createTextToShare(
                context,
                textToShare,
                isAppendFooterRequested,
                footerResourceId,
            )

            onEvent(
                ExportAction.SharePressed(
                    originalText = textToShare,
                    textToShare = appendedText,
                    wasFooterAppended = isAppendFooterRequested,
                )
            )

            onShare()
        }

        MenuItem2.IconMenuItem(
            icon = menuIcon,
            itemModifier = Modifier.maestroTag(MobileTranslatorMaestroId.Translator.ShareButton),
            enabled = isEnabled,
            onClick = shareAction
        )
    }
}
