// The view-mode icons of the conversation menu.
package icons

import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

val AppIcon.Companion.textActionTurnAround: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_turn_around, 0)

val AppIcon.Companion.interactionSwapVert: AppIcon
    get() = AppIcon.Resource(R.drawable.ic_swap_vert, 0)
