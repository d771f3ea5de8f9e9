/*
 * Draws an onboarding popup card with a heading row and a round close button above a body
 * paragraph, using colors the caller picks. The popup holds no state and never hides itself.
 * Tapping the close button only sends OnboardingEvent.Dismiss through onEvent, so whoever renders
 * the popup must react to that event to remove it.
 */
package com.norlazo.mobiletranslator.onboarding.ui

import androidx.compose.foundation.background
import androidx.compose.foundation.clickable
import androidx.compose.foundation.layout.Arrangement
import androidx.compose.foundation.layout.Column
import androidx.compose.foundation.layout.Row
import androidx.compose.foundation.layout.padding
import androidx.compose.foundation.layout.size
import androidx.compose.material.MaterialTheme
import androidx.compose.material.Surface
import androidx.compose.material.Text
import androidx.compose.runtime.Composable
import androidx.compose.ui.Alignment
import androidx.compose.ui.Modifier
import androidx.compose.ui.draw.clip
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.dp

import app.onboarding.theme.onboardingPopupBackground
import app.onboarding.theme.onboardingPopupCloseBackground
import app.onboarding2.OnboardingEvent

import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag

import androidx.compose.foundation.shape.CircleShape

@Composable
internal fun TitleAndTextPopup(
    title: String,
    text: String,
    backgroundColor: Color,
    contentColor: Color,
    modifier: Modifier = Modifier,
    onEvent: (OnboardingEvent) -> Unit,
) {
    // The Text children set no color of their own, so they take contentColor from this Surface.
    Surface(
        modifier = modifier,
        color = backgroundColor,
        contentColor = contentColor,
        content = {
            Column(
                modifier = Modifier.padding(Spacing.spacingXl),
                verticalArrangement = Arrangement.spacedBy(Spacing.spacingS),
            ) {
                Row(
                    verticalAlignment = Alignment.CenterVertically,
                ) {
                    // Weight 1f gives the title all the width the close button leaves, so a long
                    // title wraps instead of pushing the button off the row.
                    Text(
                        modifier = Modifier.weight(1f),
                        text = title,
                        style = MaterialTheme.typography.h6,
                    )
                    // Modifier order matters here. Because clip comes before background, the fill
                    // is circular. Because clickable comes before padding, the whole 30dp circle
                    // takes taps while the glyph draws in the inner 14dp (30 minus 8 on each
                    // side).
                    AppIcon.close.Composable(
                        modifier = Modifier
                            .size(30.dp)
                            .clip(CircleShape)
                            .background(MaterialTheme.colors.onboardingPopupCloseBackground)
                            .clickable(onClick = { onEvent(OnboardingEvent.Dismiss) })
                            .padding(8.dp)
                            .maestroTag(CommonMaestroId.Popup.CloseButton),
                    )
                }
                Text(
                    text = text,
                    style = MaterialTheme.typography.body1,
                )
            }
        },
    )
}
