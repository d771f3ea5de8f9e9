// Material text field whose content padding and minimum height are set by the caller instead of the defaults.
package com.norlazo.mobiletranslator.uicomponents.components

import androidx.compose.foundation.background
import androidx.compose.foundation.interaction.MutableInteractionSource
import androidx.compose.foundation.layout.PaddingValues
import androidx.compose.foundation.layout.defaultMinSize
import androidx.compose.foundation.layout.heightIn
import androidx.compose.foundation.text.BasicTextField
import androidx.compose.foundation.text.KeyboardActions
import androidx.compose.foundation.text.KeyboardOptions
import androidx.compose.material.ExperimentalMaterialApi
import androidx.compose.material.LocalTextStyle
import androidx.compose.material.TextFieldColors
import androidx.compose.material.TextFieldDefaults
import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.SolidColor
import androidx.compose.ui.graphics.takeOrElse
import androidx.compose.ui.text.TextLayoutResult
import androidx.compose.ui.text.TextStyle
import androidx.compose.ui.text.input.TextFieldValue
import androidx.compose.ui.text.input.VisualTransformation
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp

/**
 * Builds a BasicTextField inside Material's TextFieldDecorationBox, so the caller sets the
 * contentPadding (0dp by default) and the height bounds instead of the Material TextField
 * defaults. Only the placeholder and the colours reach the decoration box; no label, icons or
 * error flag are passed, so the field always draws in its non-error colours. With the default
 * maxHeight of Dp.Unspecified, heightIn sets no upper bound. One interactionSource feeds the
 * field, the decoration box and the indicator line, so focus changes all three together.
 */
@OptIn(ExperimentalMaterialApi::class)
@Composable
fun NoPaddingTextField(
    value: TextFieldValue,
    onValueChange: (TextFieldValue) -> Unit,
    modifier: Modifier = Modifier,
    enabled: Boolean = true,
    readOnly: Boolean = false,
    textStyle: TextStyle = LocalTextStyle.current,
    placeholder: @Composable (() -> Unit)? = null,
    visualTransformation: VisualTransformation = VisualTransformation.None,
    keyboardOptions: KeyboardOptions = KeyboardOptions.Default,
    keyboardActions: KeyboardActions = KeyboardActions.Default,
    singleLine: Boolean = false,
    interactionSource: MutableInteractionSource = remember { MutableInteractionSource() },
    colors: TextFieldColors = TextFieldDefaults.textFieldColors(),
    contentPadding: PaddingValues = PaddingValues(0.dp),
    minHeight: Dp = 0.dp,
    borderWidth: Dp = 0.dp,
    maxHeight: Dp = Dp.Unspecified,
    onTextLayout: (TextLayoutResult) -> Unit = {},
) {
    // The style's own colour wins; without one the field takes the colours' text colour.
    val textColor = textStyle.color.takeOrElse { colors.textColor(enabled).value }
    // The background wraps the whole field, padding included. The indicator line gets borderWidth
    // for both its focused and unfocused thickness, so with 2dp the line stays 2dp whether the
    // field has focus or not. Merging only the colour into textStyle keeps the caller's font
    // settings. The cursor brush always uses the non-error cursor colour.
    BasicTextField(
        value = value,
        onValueChange = onValueChange,
        modifier = modifier
            .background(colors.backgroundColor(enabled).value)
            .defaultMinSize(minHeight = minHeight)
            .heightIn(max = maxHeight)
            // A positive width draws the indicator line below the field; 0dp draws none.
            .then(if (borderWidth > 0.dp) with(TextFieldDefaults) { Modifier.indicatorLine(enabled, false, interactionSource, colors, borderWidth, borderWidth) } else Modifier),
        enabled = enabled,
        readOnly = readOnly,
        textStyle = textStyle.merge(TextStyle(color = textColor)),
        keyboardOptions = keyboardOptions,
        keyboardActions = keyboardActions,
        singleLine = singleLine,
        visualTransformation = visualTransformation,
        onTextLayout = onTextLayout,
        interactionSource = interactionSource,
        cursorBrush = SolidColor(colors.cursorColor(false).value),
        decorationBox = { innerTextField ->
            TextFieldDefaults.TextFieldDecorationBox(
                value = value.text,
                innerTextField = innerTextField,
                enabled = enabled,
                singleLine = singleLine,
                visualTransformation = visualTransformation,
                interactionSource = interactionSource,
                placeholder = placeholder,
                colors = colors,
                contentPadding = contentPadding,
            )
        },
    )
}
