/*
 * Draws an outlined sign-up button inside a TextActionsHost. The Component call binds the button
 * to a LoginNavigator system that SignUpButtonSystemProvider builds. Each click first sends a
 * SignUpClicked event, carrying the optional tracking event, into that system, and then runs the
 * caller's onClick. Border and colors default to a brand-blue-or-neutral outline on a transparent
 * background.
 */
package com.norlazo.auth.ui

import analytics.mapper.UiEvent
import androidx.compose.foundation.BorderStroke
import androidx.compose.material.ButtonColors
import androidx.compose.material.ButtonDefaults
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import com.norlazo.auth.system.LoginNavigator
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.components.DefaultOutlinedButton
import com.norlazo.mobiletranslator.uicomponents.theme.brandBlueOrNeutral

/**
 * When trackingEvent is left null, SignUpClicked carries null. Color.Unspecified leaves the text
 * color to DefaultOutlinedButton.
 */
@Composable
public fun TextActionsHost.SignUpButton(
    text: String,
    modifier: Modifier = Modifier,
    trackingEvent: UiEvent? = null,
    border: BorderStroke = BorderStroke(
        ButtonDefaults.OutlinedBorderSize,
        MaterialTheme.colors.brandBlueOrNeutral,
    ),
    colors: ButtonColors = ButtonDefaults.outlinedButtonColors(
        backgroundColor = Color.Transparent,
    ),
    textColor: Color = Color.Unspecified,
    onClick: () -> Unit = NoOpClickAction,
) {
    // AlwaysEnabled keeps the button clickable whatever the system holds. The content lambda
    // ignores its first argument, so the button looks the same in every state.
    Component(
        "",
        Unit::class,
        LoginNavigator.LoginNavigatorEvent::class,
        SignUpButtonSystemProvider,
        null,
        TextActionsHost.EnabledPolicy.AlwaysEnabled,
        null,
    ) { _, onEvent ->
        DefaultOutlinedButton(
            text = text,
            onClick = {
                onEvent(LoginNavigator.LoginNavigatorEvent.SignUpClicked(trackingEvent))
                onClick()
            },
            modifier = modifier,
            border = border,
            colors = colors,
            textColor = textColor,
        )
    }
}
