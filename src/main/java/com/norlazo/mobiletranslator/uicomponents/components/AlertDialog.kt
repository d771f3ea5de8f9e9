/*
 * Renders the app's themed Material alert dialogs. The public AlertDialog and
 * AlertDialogWithClickableText differ only in how they build the body. Each passes its arguments
 * to the private alertDialogCore, which wraps Material's AlertDialog, limits its width and builds
 * its buttons with AlertDialogButton. Both buttons carry Maestro tags so UI tests can find them.
 * An optional title, body or dismiss text left null stays null, so Material lays out the dialog
 * without that slot.
 */
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.BorderStroke
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.widthIn
import androidx.compose.foundation.text.ClickableText
import androidx.compose.material.AlertDialog as MaterialAlertDialog
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.ContentAlpha
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.OutlinedButton
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.semantics.isTraversalGroup
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.text.AnnotatedString
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.times
import androidx.compose.ui.window.DialogProperties
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.alertDialogButtonTextColor
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

/**
 * Shared builder for both public dialogs. onDismissButtonClicked defaults to onDismiss, so the
 * dismiss button acts like a back press or outside tap unless the caller gives it a separate
 * handler.
 */
@Composable
private fun alertDialogCore(
    onDismiss: () -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    dismissButtonText: String? = null,
    properties: DialogProperties = DialogProperties(),
    onDismissButtonClicked: () -> Unit = onDismiss,
    text: (@Composable () -> Unit)? = null
) {
    val configuration = LocalConfiguration.current
    // Keeps the dialog clear of the screen edges
    val dialogWidth = configuration.screenWidthDp.dp - 2 * Spacing.spacingXxl
    // widthIn sets only a maximum, so a narrow dialog keeps its natural size. For example, on a
    // 360dp screen with a spacingXxl of 24dp, the dialog is at most 360 - 48 = 312dp wide.
    // isTraversalGroup makes accessibility services read the dialog's contents as one group.
    MaterialAlertDialog(
        onDismissRequest = onDismiss,
        confirmButton = {
            AlertDialogButton(
                text = confirmButtonText,
                onClick = onConfirm,
                modifier = Modifier.maestroTag(CommonMaestroId.AlertDialog.ConfirmButton)
            )
        },
        modifier = modifier.widthIn(max = dialogWidth).semantics { isTraversalGroup = true },
        dismissButton = dismissButtonText?.let {
            {
                // The dismiss button exists only when dismissButtonText is non-null; otherwise the
                // let yields null and Material shows no dismiss button.
                AlertDialogButton(
                    text = it,
                    onClick = onDismissButtonClicked,
                    modifier = Modifier.maestroTag(CommonMaestroId.AlertDialog.DismissButton)
                )
            }
        },
        title = title?.let { { Text(title, modifier = Modifier.fillMaxWidth(1f)) } },
        text = text?.let {
            {
                // Draws the body at medium alpha so it looks lighter than the title.
                CompositionLocalProvider(
                    LocalContentAlpha provides ContentAlpha.medium
                ) {
                    text()
                }
            }
        },
        backgroundColor = MaterialTheme.colors.surface,
        contentColor = MaterialTheme.colors.onSurface,
        properties = properties
    )
}

/**
 * Wraps a plain string body in Text, and leaves the body slot null when text is null. It always
 * uses the default DialogProperties.
 */
@Composable
fun AlertDialog(
    onDismiss: () -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    text: String? = null,
    dismissButtonText: String? = null,
    onDismissButtonClicked: () -> Unit = onDismiss,
) {
    alertDialogCore(
        onDismiss = onDismiss,
        confirmButtonText = confirmButtonText,
        onConfirm = onConfirm,
        modifier = modifier,
        title = title,
        dismissButtonText = dismissButtonText,
        onDismissButtonClicked = onDismissButtonClicked,
        text = text?.let { { Text(text) } },
    )
}

/**
 * Always has a body. onTextClick receives the character offset that was tapped in text, so the
 * caller can look up the annotations at that offset. This variant does not pass
 * onDismissButtonClicked, so the dismiss button calls onDismiss.
 */
@Composable
fun AlertDialogWithClickableText(
    onDismiss: () -> Unit,
    confirmButtonText: String,
    onConfirm: () -> Unit,
    modifier: Modifier = Modifier,
    title: String? = null,
    text: AnnotatedString,
    onTextClick: (Int) -> Unit,
    dismissButtonText: String? = null,
    properties: DialogProperties = DialogProperties()
) {
    return alertDialogCore(
        onDismiss = onDismiss,
        confirmButtonText = confirmButtonText,
        onConfirm = onConfirm,
        modifier = modifier,
        title = title,
        dismissButtonText = dismissButtonText,
        properties = properties,
        text = {
            ClickableText(
                text = text,
                onClick = onTextClick
            )
        }
    )
}

/**
 * A zero-width transparent border and a surface-colored background make the outlined button look
 * like a flat text button on the dialog.
 */
@Composable
fun AlertDialogButton(
    text: String,
    onClick: () -> Unit,
    modifier: Modifier = Modifier
) {
    OutlinedButton(
        onClick,
        modifier = modifier,
        border = BorderStroke(0.dp, Color.Transparent),
        colors = ButtonDefaults.textButtonColors(backgroundColor = MaterialTheme.colors.surface),
        contentPadding = PaddingValues(Spacing.spacingM)
    ) {
        Text(
            text = text,
            color = MaterialTheme.colors.alertDialogButtonTextColor,
            style = MaterialTheme.typography.button
        )
    }
}
