/*
 * Extension factories on the ButtonStyles companion, one per button tier, each pairing a
 * background resource with a content resource in a new ResourceIcon on every call.
 */
package homescreen.theme

import homescreen.theme.ButtonStyles
import homeresources.ButtonBackgrounds
import homeresources.ButtonContents

/**
 * The default tier passes 0 as its content argument instead of a ButtonContents resource.
 */
fun ButtonStyles.Companion.defaultButtonColors() =
    ButtonStyles.ResourceIcon(
        ButtonBackgrounds.buttonBackgroundDefault,
        0,
    )

fun ButtonStyles.Companion.primaryButtonColors() =
    ButtonStyles.ResourceIcon(
        ButtonBackgrounds.buttonBackgroundPrimary,
        ButtonContents.buttonContentPrimary,
    )

fun ButtonStyles.Companion.secondaryButtonColors() =
    ButtonStyles.ResourceIcon(
        ButtonBackgrounds.buttonBackgroundSecondary,
        ButtonContents.buttonContentSecondary,
    )

fun ButtonStyles.Companion.tertiaryButtonColors() =
    ButtonStyles.ResourceIcon(
        ButtonBackgrounds.buttonBackgroundTertiary,
        ButtonContents.buttonContentTertiary,
    )
