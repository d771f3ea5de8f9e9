/*
 * Renders a Material text field inside a wrapper composable that also receives the paste callback,
 * styled with body1 text in the onSurface color, the caller's text direction, sentence
 * capitalization and transparent indicator lines. The field is controlled: it shows the value
 * passed in and reports edits through onValueChanged, which the caller must feed back as the next
 * value. Edits are passed on only while the hosting lifecycle is resumed. Padding, visual
 * transformation, interaction source and text layout callbacks pass straight through to the inner
 * field.
 */
package com.norlazo.mobiletranslator.prirovia.ui

import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.fillMaxWidth
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Text
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.input.KeyboardCapitalization
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.text.style.TextDirection
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.compose.LocalLifecycleOwner
import com.norlazo.mobiletranslator.uicomponents.TextToolbarFix
import com.norlazo.mobiletranslator.uicomponents.components.NoPaddingTextField

/**
 * The opt-in covers the experimental Material padding default used for contentPadding. The default
 * interaction source is remembered per call site, so a caller passes its own only when it needs to
 * observe focus or presses.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun TextFieldWithToolbarFix(
    value: TextFieldValue,
    textDirection: TextDirection,
    onValueChanged: (TextFieldValue) -> Unit,
    placeholderRes: Int?,
    onToolbarPasteClicked: () -> Unit,
    modifier: Modifier = Modifier,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    contentPadding: PaddingValues = TextFieldDefaults.textFieldWithoutLabelPadding(),
    textFieldModifier: Modifier = Modifier.fillMaxWidth(),
    onTextLayout: (TextLayoutResult) -> Unit = {}
) {
    // The outer modifier sizes the wrapper, while textFieldModifier, which fills the width by
    // default, goes to the inner field. The paste callback is handed to the wrapper, not to the
    // field.
    TextToolbarFix(
        modifier = modifier,
        onPasteRequested = onToolbarPasteClicked,
        content = {
            val lifecycleOwner = LocalLifecycleOwner.current
            val textStyle = MaterialTheme.typography.body1.copy(
                color = MaterialTheme.colors.onSurface,
                textDirection = textDirection
            )
            val keyboardOptions = KeyboardOptions.Default.copy(
                capitalization = KeyboardCapitalization.Sentences
            )
            val colors = TextFieldDefaults.textFieldColors(
                disabledTextColor = LocalContentColor.current.copy(alpha = LocalContentAlpha.current),
                focusedIndicatorColor = Color.Transparent,
                unfocusedIndicatorColor = Color.Transparent,
                disabledIndicatorColor = Color.Transparent
            )
            NoPaddingTextField(
                value = value,
                // Text changes are only forwarded while the lifecycle is at least resumed
                onValueChange = { newValue ->
                    if (lifecycleOwner.lifecycle.currentState.isAtLeast(Lifecycle.State.RESUMED)) {
                        // In any state below RESUMED, such as STARTED, the new value is dropped.
                        // Because the field shows only the value passed in, it keeps showing its
                        // previous text.
                        onValueChanged(newValue)
                    }
                },
                modifier = textFieldModifier,
                textStyle = textStyle,
                placeholder = {
                    if (placeholderRes != null) {
                        // The placeholder slot is always supplied but draws nothing when
                        // placeholderRes is null. The string is looked up on each recomposition of
                        // the slot.
                        Text(text = stringResource(id = placeholderRes), style = MaterialTheme.typography.body1)
                    }
                },
                visualTransformation = visualTransformation,
                keyboardOptions = keyboardOptions,
                interactionSource = interactionSource,
                colors = colors,
                contentPadding = contentPadding,
                minHeight = TextFieldDefaults.MinHeight,
                onTextLayout = onTextLayout
            )
        }
    )
}
