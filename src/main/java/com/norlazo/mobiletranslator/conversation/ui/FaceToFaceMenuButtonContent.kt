package com.norlazo.mobiletranslator.conversation.ui

import androidx.compose.foundation.layout.d0_2
import androidx.compose.foundation.layout.j_2
import androidx.compose.foundation.layout.P_2
import androidx.compose.material.k0_2
import com.norlazo.flowfeedback.util.constant
import com.norlazo.mobiletranslator.uicomponents.ContextMenu
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost
import com.norlazo.mobiletranslator.uicomponents.system.MenuSystem
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import com.norlazo.mobiletranslator.uicomponents.theme.Spacing
import com.norlazo.mobiletranslator.uicomponents.theme.ThemeShapes
import com.norlazo.mobiletranslator.uicomponents.util.CommonMaestroId
import com.norlazo.mobiletranslator.uicomponents.util.maestroTag
import androidx.compose.runtime.m_2

/**
 * Draws one participant's menu button and hosts its context menu. isUpSideDown only changes the
 * button's background color.
 */
internal class FaceToFaceMenuButtonContent(
    private val isUpSideDown: Boolean,
    private val state: MenuSystem.MenuState,
    private val onEvent: (MenuSystem.MenuEvent) -> Unit,
    private val faceToFaceMenuButton: TextActionsHost
) {
    fun renderButtonContent(scope: j_2, composer: m_2, changed: Int) {
        // When the masked flags equal 16 and composer.s() is true, composer.z() runs instead and
        // nothing below runs on that pass.
        if ((changed and 0x11) == 16 && composer.s()) {
            composer.z()
        } else {
            if (androidx.compose.runtime.p_2.H()) {
                androidx.compose.runtime.p_2.Q(
                    1428911789,
                    changed,
                    -1,
                    "com.norlazo.mobiletranslator.conversation.ui.FaceToFaceMenuButton.<anonymous>.<anonymous> (FaceToFace.kt:196)"
                )
            }
            val appIcon = AppIcon.getVoiceIcon()
            // The maestro tag is applied first, and d0_2.o then combines it with the 40f value
            // from w0.h_2.h.
            val localModifier = d0_2.o(
                maestroTag(androidx.compose.ui.i_2.a_5, CommonMaestroId.Menu.OpenMenuButton),
                w0.h_2.h(40f)
            )
            // The background differs for the participant whose side is shown upside down.
            val color =
                if (isUpSideDown) {
                    // Each branch passes its own key to composer.S and calls composer.I() before
                    // yielding its color.
                    composer.S(-860733963)
                    val color = g2.b_2.h(k0_2.a.a(composer, k0_2.b), composer, 0)
                    composer.I()
                    color
                } else {
                    composer.S(-860629803)
                    val color = g2.b_2.l(k0_2.a.a(composer, k0_2.b))
                    composer.I()
                    color
                }
            // These are read once here and reused for both the button shape and the argument to
            // ContextMenu.
            val matTheme = k0_2.a
            val matThemeI = k0_2.b
            // e_2.a wraps localModifier with the chosen color and the default corner shape, and
            // that result then goes to P_2.i with Spacing.getSpacingS().
            appIcon.ComposableWithModifier(
                modifier =
                    P_2.i(
                        androidx.compose.foundation.e_2.a(
                            modifier = localModifier,
                            color = color,
                            shape =
                                ThemeShapes.getCornerRadiusDefault(
                                    matTheme.b(
                                        composer,
                                        matThemeI
                                    )
                                )
                        ),
                        Spacing.getSpacingS()
                    ),
                composer = composer,
                changed = 0
            )
            // The menu is driven by the same state and onEvent that this class was built with.
            ContextMenu(
                state,
                onEvent,
                matTheme.a(
                        composer,
                        matThemeI
                    )
                    .n(),
                w0.j_2.b.a(),
                androidx.compose.runtime.internal.c_2.e(
                    -295089764,
                    true,
                    { menuScope: androidx.compose.foundation.layout.q_2, it: () -> Unit, composer2: m_2, changed2: Int ->
                        if ((changed2 and 0x81) == 128 && composer2.s()) {
                            composer2.z()
                        } else {
                            if (androidx.compose.runtime.p_2.H()) {
                                androidx.compose.runtime.p_2.Q(
                                    -295089764,
                                    changed2,
                                    -1,
                                    "com.norlazo.mobiletranslator.conversation.ui.FaceToFaceMenuButton.<anonymous>.<anonymous>.<anonymous> (FaceToFace.kt:211)"
                                )
                            }
                            // ConversationMenuComponent receives onEvent combined with
                            // MenuSystem.MenuEvent.CloseMenu through constant, not the bare
                            // onEvent.
                            ConversationMenuComponent(
                                faceToFaceMenuButton,
                                constant(
                                    onEvent,
                                    MenuSystem.MenuEvent.CloseMenu
                                ),
                                composer2,
                                0
                            )
                            if (androidx.compose.runtime.p_2.H()) {
                                androidx.compose.runtime.p_2.P()
                            }
                        }
                    },
                    composer,
                    54
                ),
                composer,
                24576
            )
            if (androidx.compose.runtime.p_2.H()) {
                androidx.compose.runtime.p_2.P()
            }
        }
    }
}
