// Sizes and colours of the floating icon drawn over other apps. Its window size and edge offset are
// the overlay sizes the icon's placement computes with, so the icon fills the window it is placed by.
package overlaytheme

import androidx.compose.material.Colors
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens
import com.norlazo.mobiletranslator.uicomponents.theme.Grey700
import com.norlazo.mobiletranslator.uicomponents.theme.PaleSlate
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import dimens.overlaySizes

object FloatingIconDimens {
    val width: Dp = Dimens.overlaySizes.overlayXBorder
    val height: Dp = Dimens.overlaySizes.overlayYBorder
    /** How far the window may stick out past the screen edge while the icon rests there. */
    val edgeOffset: Dp = Dimens.overlaySizes.overlayXCornerBorder
    val cornerRadius: Dp = height / 2
    val borderWidth: Dp = 1.dp
    val iconSize: Dp = 32.dp
}

val Dimens.floatingIcon: FloatingIconDimens
    get() = FloatingIconDimens

val Spacing.iconPadding: Dp
    get() = Spacing.spacingS

val Colors.floatingIconBackground: Color
    get() = surface

val Colors.floatingIconBorder: Color
    get() = if (isLight) PaleSlate else Grey700
