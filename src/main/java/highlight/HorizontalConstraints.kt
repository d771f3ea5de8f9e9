// How wide an onboarding popup may be and how far it stays from the container's edges.
package highlight

import androidx.compose.ui.unit.Dp

sealed interface HorizontalConstraints {
    data class Fixed(val maxWidth: Dp, val margin: Dp) : HorizontalConstraints
}
