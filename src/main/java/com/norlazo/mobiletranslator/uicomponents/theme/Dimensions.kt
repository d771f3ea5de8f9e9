// Paddings of the image analyzer's layout, in the theme's spacing steps.
package com.norlazo.mobiletranslator.uicomponents.theme

object Dimensions {
    // Around the header over the analysed image, as the camera header has
    val ContentPadding = Spacing.spacingXs
    // Around the control row at the bottom of the analysed image
    val FloatingTextHorizontalPadding = Spacing.spacingL
    val FloatingTextVerticalPadding = Spacing.spacingL
    val AppBarHeight = Dimens.appBarHeight
}
