package com.norlazo.mobiletranslator.uicomponents.navigation

import androidx.compose.foundation.layout.WindowInsets
import androidx.compose.foundation.layout.asPaddingValues
import androidx.compose.foundation.layout.ime
import androidx.compose.foundation.layout.navigationBars
import androidx.compose.foundation.layout.statusBars
import androidx.compose.runtime.Composable
import androidx.compose.runtime.DisposableEffect
import com.norlazo.mobiletranslator.uicomponents.KeyedEffect
import com.norlazo.mobiletranslator.uicomponents.util.ImeInsets
import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import androidx.compose.ui.unit.max
import kotlin.reflect.KMutableProperty0

/**
 * Manages and controls the skeleton layout of the application, which includes setting the status bar
 * and navigation bar icon styles based on UI component requirements. This class helps coordinate the
 * appearance of system icons (e.g., status bar, navigation bar) according to the current UI context,
 * whether it is a scaffold, content, or overlay.
 *
 * @constructor
 * Initializes the AppSkeleton with a system UI controller responsible for setting the styles of the
 * status/navigation bar icons.
 *
 * @param systemIconsController Controller used to manage system icons.
 */
class AppSkeleton(
    private val systemIconsController: EdgeToEdgeStyler,
) {
    @Composable
    private fun ApplyNavigationIconsAreDarkEffect(iconsAreDark: Boolean, internalProperty: KMutableProperty0<Boolean?>) {
        // Keyed on Unit, so iconsAreDark is applied once when this enters composition; a later
        // value is not applied while it stays composed.
        DisposableEffect(Unit) {
            internalProperty.set(iconsAreDark)
            updateSystemIcons()

            onDispose {
                // Resetting to null lets the next lower-priority source win in updateSystemIcons
                // once this component leaves composition.
                internalProperty.set(null)
                updateSystemIcons()
            }
        }
    }

    /**
     * Null means no such component currently supplies a preference.
     */
    private var scaffoldBottomBarNavigationIconsAreDark: Boolean? = null
    private var contentOverlayNavigationIconsAreDark: Boolean? = null
    private var contentIconsAreDark: Boolean? = null

    // The overlay takes precedence over the scaffold bottom bar, which takes precedence over the content.
    private fun updateSystemIcons() {
        // Example: overlay null, scaffold bar false, content true gives false. If all three are
        // null, null is passed on.
        systemIconsController.updateNavigationBarDark(contentOverlayNavigationIconsAreDark ?: scaffoldBottomBarNavigationIconsAreDark ?: contentIconsAreDark)
    }

    @Composable
    private fun bottomPaddingRespectingScaffoldBar(respectScaffoldBar: Boolean = true): Dp {
        val bottomPadding = when {
            // A scaffold bottom bar already pads for the navigation bar itself through
            // scaffoldBottomBarBottomPadding, so content above it needs none.
            scaffoldBottomBarNavigationIconsAreDark != null -> 0.dp
            ImeInsets.isVisible -> when {
                // Taking the larger keeps at least the navigation bar padding. Example: keyboard
                // 300dp, navigation bar 48dp gives 300dp.
                respectScaffoldBar -> max(
                    WindowInsets.ime.asPaddingValues().calculateBottomPadding(),
                    WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding(),
                )
                else -> WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
            }
            else -> WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
        }
        return bottomPadding
    }

    /**
     * Retrieves the bottom padding required for the content, taking the navigation bar and keyboard
     * into account.
     *
     * If a scaffold bottom bar is present, the padding is zero. Otherwise the navigation bar padding is used,
     * or, while the keyboard is visible and [respectScaffoldBar] is `true`, the larger of the keyboard and
     * navigation bar paddings.
     *
     * @param iconsAreDark Specifies whether the navigation icons should be styled as dark.
     * Used to determine system bar coloring.
     * @param respectScaffoldBar Whether the keyboard padding is taken into account while the keyboard is visible.
     * @return The calculated bottom padding as a `Dp` value.
     */
    @Composable
    fun contentBottomPadding(iconsAreDark: Boolean?, respectScaffoldBar: Boolean = true) = run {
        // Set directly on every composition and never cleared back to null; the value stays until
        // the next call overwrites it.
        contentIconsAreDark = iconsAreDark
        KeyedEffect(iconsAreDark) {
            updateSystemIcons()
        }

        bottomPaddingRespectingScaffoldBar(respectScaffoldBar)
    }

    /**
     * Retrieves the top padding required for a content area to properly avoid the status bar.
     *
     * @param iconsAreDark Specifies whether the icons in the status bar should be styled as dark.
     * @return The calculated top padding as a `Dp` value.
     */
    @Composable
    fun contentTopPadding(iconsAreDark: Boolean?) = run {
        // Passed straight through on every composition; the status bar has no precedence order, so
        // the last caller wins.
        systemIconsController.updateStatusBarDark(iconsAreDark)
        WindowInsets.statusBars.asPaddingValues().calculateTopPadding()
    }

    /**
     * Retrieves the bottom padding required for the overlay skeleton layout.
     * The value is calculated based on the state of the bottom bar and keyboard input.
     *
     * The layout behavior is different if a scaffold bottom bar is present or not:
     * - If no scaffold bottom bar is present, the overlay is pushed up by the keyboard when it's visible.
     * - If a scaffold bottom bar is present, the padding is zero and the overlay is not affected by the keyboard.
     *
     * @param iconsAreDark A flag indicating whether the icons in the navigation bar should be styled as dark.
     * @return The calculated bottom padding as a `Dp` value.
     */
    @Composable
    fun overlayBottomPadding(iconsAreDark: Boolean): Dp {
        // Registers the overlay preference, which outranks the scaffold bar and content while
        // composed.
        ApplyNavigationIconsAreDarkEffect(iconsAreDark, ::contentOverlayNavigationIconsAreDark)
        return bottomPaddingRespectingScaffoldBar()
    }

    /**
     * Calculates and returns the bottom padding for a scaffold bottom bar in the app.
     * This method ensures that the bottom bar respects the system navigation bar insets.
     *
     * @param iconsAreDark Indicates whether navigation bar icons should be displayed in a dark color.
     * @return The navigation bar bottom padding as a `Dp` value.
     */
    @Composable
    fun scaffoldBottomBarBottomPadding(iconsAreDark: Boolean): Dp {
        ApplyNavigationIconsAreDarkEffect(iconsAreDark, ::scaffoldBottomBarNavigationIconsAreDark)
        return WindowInsets.navigationBars.asPaddingValues().calculateBottomPadding()
    }
}
