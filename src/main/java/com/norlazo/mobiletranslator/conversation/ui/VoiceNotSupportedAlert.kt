/*
 * Shows an onboarding popup telling one conversation participant that voice is not supported, with
 * its title and text resolved in that participant's language. The popup borrows its card
 * background from the source-language onboarding step, drops the default border, and is held to a
 * fixed width. It highlights the anchor bounds the caller supplies, and whether it can be skipped
 * follows a private dismissed flag.
 */
package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.geometry.Rect
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.stringResource
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.common.ui.SelectSourceLanguageOnboardingStep
import com.norlazo.mobiletranslator.common.util.MobileTranslatorMaestroId
import com.norlazo.mobiletranslator.conversation.model.Participant
import app.onboarding2.OnboardingEvent
import com.norlazo.mobiletranslator.onboarding.ui.OnboardingScreen
import com.norlazo.mobiletranslator.onboarding.ui.PopupStyle
import com.norlazo.mobiletranslator.onboarding.ui.TitleAndTextPopup
import com.norlazo.mobiletranslator.uicomponents.components.WithContextInLocale
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import highlight.HorizontalConstraints
import highlight.OnboardingHighlight
import resources.StringKeys

/**
 * Only participant takes part in the generated equals, hashCode and copy, so two alerts for the
 * same participant compare equal whatever their dismissed state.
 */
data class VoiceNotSupportedAlert(val participant: Participant) : OnboardingScreen {
    private var dismissed = false

    @Composable
    override fun OnboardingPopupContent(
        modifier: Modifier,
        onEvent: (OnboardingEvent) -> Unit
    ) {
        // Wrapping the popup here makes stringResource resolve against the participant's locale
        // rather than the surrounding one.
        WithContextInLocale(participant.language.locale) {
            TitleAndTextPopup(
                title = stringResource(StringKeys.voiceNotSupportedTitle),
                text = stringResource(StringKeys.voiceNotSupportedText),
                backgroundColor = SelectSourceLanguageOnboardingStep.popupStyle.cardBackground,
                contentColor = Color.Unspecified,
                modifier = modifier.maestroTag(MobileTranslatorMaestroId.Conversation.VoiceNotSupportedAlert),
                onEvent = onEvent
            )
        }
    }

    /**
     * The highlight is built only from the anchor bounds passed in.
     */
    @Composable
    override fun calculateHighlight(anchorBounds: Rect) = OnboardingHighlight(
        anchorBounds = anchorBounds
    )

    override val popupStyle: PopupStyle
        @Composable get() =
            PopupStyle.default().copy(
                border = null
            )

    /**
     * The popup is capped at 328 dp wide, with a spacingL margin.
     */
    override val horizontalConstraints: HorizontalConstraints
        @Composable get() =
            HorizontalConstraints.Fixed(maxWidth = 328.dp, margin = Spacing.spacingL)

    /**
     * Reports the dismissed flag, which starts false.
     */
    override val skippable: Boolean
        get() = dismissed
}
