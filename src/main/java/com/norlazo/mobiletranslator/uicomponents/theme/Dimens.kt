package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.compose.ui.unit.dp

/**
 * Fixed size constants. Nested holders group the values by area.
 */
object Dimens {
    val appBarHeight = 48.dp
    val touchTargetSize = 56.dp
    val iconSize = 24.dp
    val dividerThickness = 1.dp
    val noSpacing = 0.dp
    /**
     * Spacing.spacingXl holds 24 while this holds 32, and MediumDimens.spacingM holds 16
     * while Spacing's holds 12. Pick the holder deliberately.
     */
    val spacingXl = 32.dp
    val hugeSpacing = 96.dp
    val largeIconSize = 24.dp
    val spacingS = 8.dp
    val buttonHeight = 36.dp

    /**
     * Card spacing steps are 0, 6, 8, 12 and 32.
     */
    object CardDimens {
        val cardNoSpacing = 0.dp
        val cardSpacingL = 32.dp
        val cardSpacingM = 12.dp
        val cardSpacingS = 8.dp
        val cardSpacingXs = 6.dp
    }

    /**
     * Large layout sizes.
     */
    object LargeDimens {
        val heroSize = 96.dp
        val footerHeight = 80.dp
        /**
         * Taken from Spacing.spacingXxl (32), so changing it changes this value too.
         */
        val navBarHeight = Spacing.spacingXxl
        val buttonSize = 48.dp
        val sheetMinHeight = 120.dp
        val panelHeight = 380.dp
        val cardWidth = 254.dp
        val borderWidth = 2.dp
    }

    /**
     * Holds one spacing value plus the list-item sizes: icon 32, end padding 30, and small
     * spacings of 2 and 4.
     */
    object MediumDimens {
        val spacingM = 16.dp

        object ListItemDimens {
            val itemIconSize = 32.dp
            val itemPaddingEnd = 30.dp
            val itemSmallSpacing = 2.dp
            val itemTinySpacing = 4.dp
        }
    }

    /**
     * Fixed sheet size of 368 by 270, with 8 around the handle.
     */
    object SheetDimens {
        val sheetHandleSpacing = 8.dp
        val sheetHeight = 368.dp
        val sheetWidth = 270.dp
    }

    /**
     * Icon button size 40, smaller than the top-level touch target size of 56.
     */
    object SmallDimens {
        val iconButtonSize = 40.dp
    }
}
