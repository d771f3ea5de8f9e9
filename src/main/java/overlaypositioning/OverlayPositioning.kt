// Where the floating icon's window goes on screen, from its stored overlay settings and the screen
// size in dp.
package overlaypositioning

import androidx.compose.ui.geometry.Offset
import androidx.compose.ui.unit.Density
import androidx.compose.ui.unit.DpSize
import androidx.lifecycle.Lifecycle
import overlay.computeScreenPosition
import settings.Overlay

/** The size's dp values as an offset, the form the overlay settings compute with. */
fun DpSize.toDpOffset(): Offset = Offset(width.value, height.value)

fun Overlay.toScreenPosition(lifecycleState: Lifecycle.State, screenSize: DpSize, density: Density): Offset =
    computeScreenPosition(lifecycleState, screenSize.toDpOffset(), density)
