/*
 * Shows a modal dialog with a full-width image at the top, a close icon over the image's top-right
 * corner, and caller-supplied content below. The dialog's dismiss request and the close icon both
 * call the same onDismiss, so the caller controls visibility and must stop composing the dialog to
 * hide it.
 */
package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.foundation.Image
import androidx.compose.foundation.background
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Box
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.width
import androidx.compose.material.Icon
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.ExperimentalComposeUiApi
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.vector.ImageVector
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.res.vectorResource
import androidx.compose.ui.semantics.semantics
import androidx.compose.ui.semantics.testTagsAsResourceId
import androidx.compose.ui.unit.dp
import androidx.compose.ui.window.Dialog
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.components.MinTouchSizeClickable
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.cornerRadiusDefault
import com.norlazo.mobiletranslator.uicomponents.theme.pastelBlueOrSurface
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

@OptIn(ExperimentalComposeUiApi::class)
@Composable
fun DialogWithImage(
    image: Int, onDismiss: () -> Unit, modifier: Modifier = Modifier, content: @Composable () -> Unit
) {
    // A back press or a tap outside the dialog calls onDismiss, and the dialog stays on screen
    // until the caller removes it from composition.
    Dialog(
        onDismissRequest = onDismiss,
    ) {
        // Exposing test tags as resource ids lets UI test tools that read the view hierarchy find
        // the maestroTag on the close button.
        Surface(
            modifier = modifier.semantics { testTagsAsResourceId = true },
            shape = MaterialTheme.shapes.cornerRadiusDefault
        ) {
            // The width is fixed at 288dp whatever the screen size, so the image and the content
            // are laid out within that column.
            Column(
                modifier = Modifier
                    .width(288.dp)
                    .background(MaterialTheme.colors.surface),
                verticalArrangement = Arrangement.Top,
                horizontalAlignment = Alignment.Start,
            ) {
                // Box stacks its children, so the close button is drawn on top of the image
                // instead of below it.
                Box(contentAlignment = Alignment.TopStart) {
                    // The image is decorative, so it has no content description for accessibility.
                    Image(
                        painter = painterResource(id = image),
                        contentDescription = null,
                        modifier = Modifier.fillMaxWidth().background(MaterialTheme.colors.pastelBlueOrSurface)
                    )
                    // The close button is aligned to the top end of the Box, inset by
                    // Spacing.spacingS, and calls the same onDismiss as a dismiss request.
                    MinTouchSizeClickable(
                        onClick = onDismiss,
                        modifier = Modifier
                            .align(Alignment.TopEnd)
                            .padding(Spacing.spacingS)
                            .maestroTag(CommonMaestroId.Dialog.CloseButton),
                        contentShape = MaterialTheme.shapes.cornerRadiusDefault,
                    ) {
                        Icon(
                            imageVector = ImageVector.vectorResource(R.drawable.ic_x),
                            contentDescription = stringResource(R.string.common_close),
                        )
                    }
                }
                // Caller content is placed below the image in the column, with no padding added
                // here.
                content()
            }
        }
    }
}
