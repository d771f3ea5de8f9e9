// Sizes of the floating icon's window, used to place it at a screen edge.
package dimens

import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.uicomponents.theme.Dimens

object OverlaySizes {
    val overlayXBorder = 64.dp
    val overlayYBorder = 56.dp
    val overlayXCornerBorder = 16.dp
}

val Dimens.overlaySizes: OverlaySizes
    get() = OverlaySizes
