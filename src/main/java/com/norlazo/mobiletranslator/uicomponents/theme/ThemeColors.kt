/*
 * Defines an opaque color palette, builds the light and dark Material color sets from it, and adds
 * named roles as extension properties on Colors. Most roles pick one of two palette entries from
 * the receiver's isLight flag. lightColors sets that flag true and darkColors sets it false, so
 * one property gives different colors under LightModeColors and DarkModeColors. Some roles ignore
 * the theme and return a single fixed color. The ThemeColors object holds fixed values and
 * @JvmStatic functions that forward to the role getters.
 */
package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.material.Colors
import androidx.compose.material.ContentAlpha
import androidx.compose.material.MaterialTheme
import androidx.compose.material.darkColors
import androidx.compose.material.lightColors
import androidx.compose.runtime.Composable
import androidx.compose.ui.graphics.Color

// ── Raw color palette ────────────────────────────────────────────────
// Blues
val BrandBlue       = Color(0xFF0F2B46)
/**
 * Like BrandBlue, each palette literal is ARGB with alpha FF, so every named color here is fully
 * opaque.
 */
val PastelBlue      = Color(0xFFE7F7FF)
val LightBlue       = Color(0xFF95E4FF)
val SkyBlue         = Color(0xFF47A9FF)
val LinkBlue        = Color(0xFF296CE4)
val DarkBlue        = Color(0xFF214FCB)
val DeepBlue        = Color(0xFF1935A9)

// Greens
val BrandGreen      = Color(0xFF28D6A1)
val DarkGreen       = Color(0xFF018261)

// Slate
val PaleSlate       = Color(0xFFD6D9E3)
val SlateGrey       = Color(0xFF828B9E)

// Greys, lightest to darkest
val Grey50          = Color(0xFFF6F6F6)
val Grey100         = Color(0xFFD9D9D9)
val Grey200         = Color(0xFFBEBEBE)
val Grey300         = Color(0xFFA4A4A4)
val Grey400         = Color(0xFF8B8B8B)
val Grey500         = Color(0xFF727272)
val Grey600         = Color(0xFF5A5A5A)
val Grey700         = Color(0xFF434343)
val Grey800         = Color(0xFF2E2E2E)
val Grey900         = Color(0xFF1A1A1A)

// Yellows
val PaleYellow      = Color(0xFFFFF6C6)
val DarkOlive       = Color(0xFF68590F)

// Purples
val PaleLavender    = Color(0xFFF5F4FF)
val Purple          = Color(0xFF6F62D2)
val DarkPurple      = Color(0xFF41397C)

// Status
val DestructiveRed  = Color(0xFFCD3F2C)

/**
 * lightColors marks this set as light, so isLight is true in every role getter below. Slots not
 * passed here, such as secondaryVariant, keep the library defaults. Primary and secondary are both
 * LinkBlue with white content on top.
 */
val LightModeColors = lightColors(
    primary              = LinkBlue,
    primaryVariant       = BrandBlue,
    secondary            = LinkBlue,
    background           = Color.White,
    surface              = Color.White,
    error                = DestructiveRed,
    onPrimary            = Color.White,
    onSecondary          = Color.White,
    onBackground         = Grey900,
    onSurface            = Grey900,
    onError              = Color.White,
)

/**
 * darkColors sets isLight to false, so role getters take their second branch. Primary and
 * secondary become white with Grey900 content, which inverts primary-colored controls in dark
 * mode.
 */
val DarkModeColors = darkColors(
    primary              = Color.White,
    primaryVariant       = Color.White,
    secondary            = Color.White,
    secondaryVariant     = Color.White,
    background           = Grey900,
    surface              = Grey800,
    error                = DestructiveRed,
    onPrimary            = Grey900,
    onSecondary          = Grey900,
    onBackground         = Grey50,
    onSurface            = Grey50,
    onError              = Color.White,
)

// ── Non-composable theme colors ──────────────────────────────────────

val Colors.destructiveColor: Color
    get() = DestructiveRed

/**
 * Ignores the receiver and returns white under both the light and the dark set.
 */
val Colors.surfaceContentColor: Color
    get() = Color.White

val Colors.paleSurface: Color
    get() = Grey50

val Colors.linkBlue: Color
    get() = LinkBlue

/**
 * Resolves the same way as grey900OrWhite: Grey900 under LightModeColors and white under
 * DarkModeColors. They are separate getters, so editing one leaves the other unchanged.
 */
val Colors.neutralOrWhite: Color
    get() = if (isLight) Grey900 else Color.White

val Colors.grey900OrWhite: Color
    get() = if (isLight) Grey900 else Color.White

val Colors.brandBlueOrNeutral: Color
    get() = if (isLight) BrandBlue else Grey50

val Colors.pastelBlueOrSurface: Color
    get() = if (isLight) PastelBlue else Grey700

val Colors.grey100OrGrey500: Color
    get() = if (isLight) Grey100 else Grey500

val Colors.grey500OrGrey100: Color
    get() = if (isLight) Grey500 else Grey100

/**
 * A light set gets the near-white Grey50, while a dark set switches to LinkBlue, a saturated blue
 * rather than a grey.
 */
val Colors.grey50OrLinkBlue: Color
    get() = if (isLight) Grey50 else LinkBlue

val Colors.grey50OrGrey900: Color
    get() = if (isLight) Grey50 else Grey900

val Colors.grey50OrGrey800: Color
    get() = if (isLight) Grey50 else Grey800

val Colors.neutralGrayValue: Color
    get() = if (isLight) Grey600 else Grey100

/**
 * Matches grey50OrGrey800. In dark mode it returns Grey800, which equals DarkModeColors' surface,
 * so it blends into surfaces there.
 */
val Colors.neutralOrDisabled: Color
    get() = if (isLight) Grey50 else Grey800

/**
 * Returns the same pair as grey500OrGrey100, and dividerOrPale matches dividerColor. Here the
 * darker grey is used in light mode.
 */
val Colors.paleOrDivider: Color
    get() = if (isLight) Grey500 else Grey100

val Colors.dividerOrPale: Color
    get() = if (isLight) Grey100 else Grey600

// ── Top app bar ────────────────────────────────────────────────────────
val Colors.topAppBarBackground: Color
    @Composable
    get() = Grey900

// ── Selected / checked states ───────────────────────────────────────────
val Colors.selectedItemBackground: Color
    @Composable
    get() = if (isLight) PastelBlue else Grey700

val Colors.selectedItemColor: Color
    @Composable
    get() = if (isLight) LinkBlue else Grey50

val Colors.checkedThumbColor: Color
    @Composable
    get() = Color.White

// ── Filled button ──────────────────────────────────────────────────────
val Colors.defaultFilledButtonBackground: Color
    @Composable
    get() = if (isLight) BrandBlue else Grey50

val Colors.defaultFilledButtonContent: Color
    @Composable
    get() = if (isLight) Color.White else Grey900

// ── Language selection ─────────────────────────────────────────────────
val Colors.defaultLanguageSelectionButtonBackground: Color
    @Composable
    get() = Grey700

val Colors.defaultLanguageSelectionButtonContent: Color
    @Composable
    get() = Grey50

// ── Alerts / destructive ────────────────────────────────────────────────
val Colors.destructiveAction: Color
    @Composable
    get() = DestructiveRed

// ── Switch / toggle track ───────────────────────────────────────────────
val Colors.checkedTrackColor: Color
    /**
     * Light mode uses DarkBlue and dark mode the lighter LinkBlue, so the checked track stays blue
     * in both themes.
     */
    @Composable
    get() = if (isLight) DarkBlue else LinkBlue

// ── Circular button ────────────────────────────────────────────────────
val Colors.circularButtonContent: Color
    @Composable
    get() = if (isLight) Grey900 else Grey50

val Colors.circularButtonBackground: Color
    @Composable
    get() = if (isLight) Grey50 else Grey700

val Colors.stopRecordingBackground: Color
    @Composable
    get() = DestructiveRed

val Colors.unselectedItemColor: Color
    @Composable
    get() = if (isLight) Grey400 else Grey50

val Colors.dividerColor: Color
    @Composable
    get() = if (isLight) Grey100 else Grey600

// ── Active / inactive icon containers ──────────────────────────────────
val Colors.activeIconBackground: Color
    @Composable
    get() = if (isLight) PastelBlue else Grey600

val Colors.activeIconContent: Color
    @Composable
    get() = if (isLight) DarkBlue else Grey50

val Colors.inactiveIconContent: Color
    @Composable
    get() = if (isLight) Grey900 else Grey50

// ── Disabled label chip ────────────────────────────────────────────────
val Colors.disabledLabelBackground: Color
    /**
     * In light mode the chip has no fill, since Color.Transparent lets the parent show through.
     * Dark mode uses Grey700.
     */
    @Composable
    get() = if (isLight) Color.Transparent else Grey700

/** Derived from the current [MaterialTheme] colors rather than the receiver. */
val Colors.scrimColor: Color
    /**
     * Under a light theme this gives onSurface (Grey900) at ContentAlpha.high, and under a dark
     * theme onBackground (Grey50) at ContentAlpha.medium. Calling it on LightModeColors while a
     * dark theme is active still yields the dark result.
     */
    @Composable
    get() = if (MaterialTheme.colors.isLight) MaterialTheme.colors.onSurface.copy(alpha = ContentAlpha.high) else MaterialTheme.colors.onBackground.copy(alpha = ContentAlpha.medium)

// ── Misc ────────────────────────────────────────────────────────────────
val Colors.notificationBarBackgroundColor: Color
    @Composable
    get() = DarkBlue

val Colors.selectedPageIndicatorColor: Color
    @Composable
    get() = if (isLight) Grey900 else Color.White

val Colors.unselectedPageIndicatorColor: Color
    @Composable
    get() = if (isLight) Grey100 else Grey700

val Colors.bottomSheetDragHandle: Color
    @Composable
    get() = Grey100

val Colors.alertDialogButtonTextColor: Color
    @Composable
    get() = if (isLight) LinkBlue else Color.White

// ── Speech recognition ─────────────────────────────────────────────────
val Colors.textSecondary: Color
    @Composable
    get() = if (isLight) Grey600 else Grey100

val Colors.pulsingCircle: Color
    /**
     * Dark mode swaps to the paler LightBlue so the pulse stands out against Grey900. Light mode
     * uses LinkBlue against white.
     */
    @Composable
    get() = if (isLight) LinkBlue else LightBlue

// ── Greyed-out list item ───────────────────────────────────────────────
val Colors.greyedOutListItem: Color
    @Composable
    get() = Grey400

/**
 * Its values never consult isLight, so they stay the same in both themes. The functions below take
 * a Colors argument and forward to the extension getters, so their results do follow that
 * argument's isLight.
 */
object ThemeColors {
    /**
     * Holds Grey900, the darkest palette grey. Several entries repeat another's value, such as
     * lightBlueTint and lightBlue, and darkNavy and brandBlue.
     */
    val white = Grey900
    val surfaceWhite = PaleLavender
    val darkSurface = DarkPurple
    val neutralGray = Grey100
    val linkBlue = LinkBlue
    val lightBlue = LightBlue
    val lightBlueTint = LightBlue
    val pastelBlue = PastelBlue
    val darkNavy = BrandBlue
    val brandBlue = BrandBlue
    /**
     * This is the only entry built from its own literal rather than a palette name. It is opaque
     * like the rest.
     */
    val steelBlue = Color(0xFF2E4A62)
    val paleYellow = PaleYellow
    val brandGreen = BrandGreen
    val paleGrey = PaleSlate
    val dividerGrey = Grey100
    val lightGrey = Grey50
    val mediumGrey = Grey700
    val mutedText = Grey300
    val accent = Purple
    val onBlueContent = Color.White
    val progressIndicator = LinkBlue
    val buttonBackground = BrandBlue
    val buttonContent = Color.White

    /**
     * For example, passing LightModeColors returns PastelBlue and passing DarkModeColors returns
     * Grey700.
     */
    @JvmStatic
    fun getPastelBlueOrSurface(colors: Colors): Color = colors.pastelBlueOrSurface

    @JvmStatic
    fun getNeutralOrDisabled(colors: Colors): Color = colors.neutralOrDisabled

    @JvmStatic
    fun getPaleOrDivider(colors: Colors): Color = colors.paleOrDivider

    @JvmStatic
    fun getDividerOrPale(colors: Colors): Color = colors.dividerOrPale

    @JvmStatic
    @Composable
    fun getSelectedItemBackground(colors: Colors): Color = colors.selectedItemBackground

    @JvmStatic
    @Composable
    fun getSelectedItemColor(colors: Colors): Color = colors.selectedItemColor

    @JvmStatic
    @Composable
    fun getGreyedOutListItem(colors: Colors): Color = colors.greyedOutListItem

    @JvmStatic
    @Composable
    fun getDestructiveAction(colors: Colors): Color = colors.destructiveAction

    @JvmStatic
    @Composable
    fun getCircularButtonContent(colors: Colors): Color = colors.circularButtonContent

    @JvmStatic
    @Composable
    fun getDefaultLanguageSelectionButtonBackground(colors: Colors): Color = colors.defaultLanguageSelectionButtonBackground

    @JvmStatic
    @Composable
    fun getDefaultLanguageSelectionButtonContent(colors: Colors): Color = colors.defaultLanguageSelectionButtonContent
}
