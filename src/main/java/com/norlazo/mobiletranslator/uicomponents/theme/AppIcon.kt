/*
 * Defines a closed set of icon kinds that all draw through one entry point. Composable resolves
 * the optional description string and hands it to the subtype's drawContent, which picks a
 * drawable and a tint. Resource tints its drawable from a composable lambda that runs during
 * composition, and keeps the content alpha only when it is the disabled one. Image swaps between
 * two drawables by the theme's light flag and leaves their colors untouched. The companion holds
 * preset instances that screens reuse.
 */
package com.norlazo.mobiletranslator.uicomponents.theme

import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import androidx.compose.material.ContentAlpha
import androidx.compose.material.Icon
import androidx.compose.material.LocalContentAlpha
import androidx.compose.material.LocalContentColor
import androidx.compose.material.MaterialTheme
import androidx.compose.runtime.Composable
import androidx.compose.ui.Modifier
import androidx.compose.ui.graphics.Color
import androidx.compose.ui.res.painterResource
import androidx.compose.ui.res.stringResource
import com.norlazo.mobiletranslator.uicomponents.IconDrawables
import resources.Drawables
import resources.StringKeys

/**
 * Icon with an optional content description, taken from [description] unless it is 0
 */
sealed class AppIcon {
    @Composable
    fun Composable(modifier: Modifier) {
        // A description of 0 becomes a null content description, so Icon adds no semantics label.
        // Any other value must be a real string resource id, or stringResource cannot resolve it.
        drawContent(
            modifier = modifier,
            contentDescription = if (description != 0) stringResource(description) else null
        )
    }

    @Composable
    fun Composable() {
        // Modifier here is the empty companion modifier, so this overload draws the icon with no
        // size, padding or other changes.
        Composable(modifier = Modifier)
    }

    abstract val description: Int

    @Composable
    abstract fun drawContent(
        modifier: Modifier,
        contentDescription: String?
    )

    // Keeps the disabled content alpha, any other content alpha draws fully opaque
    @Composable
    fun currentAlpha(): Float {
        val alpha = LocalContentAlpha.current
        // This is an exact float comparison. ContentAlpha.medium or ContentAlpha.high yields 1f,
        // and only the exact disabled value passes through.
        return if (alpha == ContentAlpha.disabled) {
            alpha
        } else {
            1f
        }
    }

    /**
     * AppIcon drawn from a drawable resource and tinted with [tintColor]
     */
    data class Resource(
        @DrawableRes val icon: Int,
        @StringRes override val description: Int,
        val tintColor: @Composable () -> Color = defaultTint,
    ) : AppIcon() {
        @Composable
        override fun drawContent(modifier: Modifier, contentDescription: String?) {
            // tintColor is invoked here, inside composition. Lambdas such as defaultTint therefore
            // read the content color of whichever scope draws the icon, not a value fixed when the
            // preset was built.
            val painter = painterResource(id = icon)
            val color = tintColor()
            // An unspecified tint stays as it is, any other tint takes the current alpha
            val adjustedColor =
                if (color == Color.Unspecified) color else color.copy(alpha = currentAlpha())

            Icon(
                painter = painter,
                contentDescription = contentDescription,
                modifier = modifier,
                tint = adjustedColor,
            )
        }
    }

    /**
     * AppIcon that picks its drawable by the light or dark theme and is drawn untinted
     */
    data class Image(
        @DrawableRes val darkModeRes: Int,
        @DrawableRes val lightModeRes: Int,
        @StringRes override val description: Int,
    ) : AppIcon() {
        @Composable
        override fun drawContent(modifier: Modifier, contentDescription: String?) {
            // MaterialTheme.colors is read on every composition, so switching between light and
            // dark themes swaps the drawable without needing a new instance.
            val icon = if (MaterialTheme.colors.isLight) {
                lightModeRes
            } else {
                darkModeRes
            }
            Icon(
                painter = painterResource(id = icon),
                contentDescription = contentDescription,
                modifier = modifier,
                tint = Color.Unspecified,
            )
        }
    }

    companion object {
        /**
         * Declared before every preset because companion properties initialize in order.
         * Resource's default argument reads this value at construction, so presets below that omit
         * a tint would otherwise receive a null lambda.
         */
        val defaultTint: @Composable () -> Color = { LocalContentColor.current }
        /**
         * A description of 0 makes this icon decorative. The neutral gray tint still goes through
         * currentAlpha, so a disabled scope dims it.
         */
        val forward =
            Resource(IconDrawables.forwardIcon, 0) { MaterialTheme.colors.neutralGrayValue }
        val switchIcon = Resource(
            IconDrawables.switchIcon,
            StringKeys.SWITCH_LANGUAGES
        ) { MaterialTheme.colors.neutralGrayValue }
        /**
         * Presets without a trailing lambda use defaultTint and follow the surrounding
         * LocalContentColor.
         */
        val check = Resource(IconDrawables.checkIcon, StringKeys.BTN_ACCEPT)
        val copy = Resource(IconDrawables.checkIcon, StringKeys.BTN_COPY_TRANSLATION)
        val deleteBin = Resource(IconDrawables.deleteBinIcon, StringKeys.BTN_DELETE) {
            MaterialTheme.colors.selectedItemColor
        }
        val error = Resource(IconDrawables.errorIcon, StringKeys.ERROR_GENERAL) {
            MaterialTheme.colors.error
        }
        val back = Resource(IconDrawables.backIcon, StringKeys.CONTENT_DESCRIPTION_BACK)
        val chevron = Resource(IconDrawables.chevronIcon, StringKeys.BTN_EXPAND)
        val arrowUp = Resource(IconDrawables.arrowUpIcon, 0)
        val arrowDown = Resource(IconDrawables.arrowDownIcon, 0)
        val add = Resource(IconDrawables.addIcon, 0)
        val logo = Resource(IconDrawables.logoIcon, StringKeys.BTN_ACCEPT)
        val share = Resource(IconDrawables.shareIcon, StringKeys.BTN_DELETE)
        val close = Resource(IconDrawables.closeIcon, StringKeys.CONTENT_DESCRIPTION_CLOSE)
        val done = Resource(IconDrawables.shareIcon, StringKeys.BUTTON_DONE_TEXT)
        val volume = Resource(IconDrawables.volumeIcon, StringKeys.BUTTON_VOLUME_TEXT)
        val gallery =
            Resource(IconDrawables.galleryIcon, StringKeys.BTN_OPEN_CHOOSER_CAMERA_APP)
        val star = Resource(IconDrawables.starIcon, StringKeys.BTN_FAVORITE)
        val edit = Resource(IconDrawables.editIcon, StringKeys.BTN_ADJUST)
        val galleryIcon =
            Resource(IconDrawables.galleryIconIcon, StringKeys.CONTENT_DESCRIPTION_GALLERY_OCR)
        /**
         * copy keeps galleryIcon's drawable and description and replaces only the tint. The result
         * is white that is still dimmed in a disabled scope.
         */
        val galleryOcrWhite = galleryIcon.copy(tintColor = { Color.White })
        val searchIcon =
            Resource(IconDrawables.searchIcon, StringKeys.CONTENT_DESCRIPTION_GALLERY_OCR)
        val historyIcon = Resource(IconDrawables.historyIcon, StringKeys.CONTEXT_OPTION_SHOW_INFO)
        val keysboardIcon = Resource(IconDrawables.logoIcon, StringKeys.BTN_ACCEPT)
        val cropIcon =
            Resource(IconDrawables.cropIcon, StringKeys.CONTENT_DESCRIPTION_GALLERY_CROP_IMAGE)
        val deleteTranslationHistory = Resource(
            IconDrawables.deleteBinIcon,
            StringKeys.CONTENT_DESCRIPTION_CLEAR_TRANSLATION_HISTORY
        ) { Color.White }
        /**
         * Takes its drawable from Drawables rather than IconDrawables, is tinted fixed white, and
         * carries no description.
         */
        val deeplIcon = Resource(
            Drawables.Logo,
            0
        ) { Color.White }

        val info = Resource(
            IconDrawables.infoIcon,
            0
        )

        val menu = Resource(IconDrawables.menuIcon, 0)

        val translate = Resource(
            IconDrawables.translateIcon,
            StringKeys.TRANSLATE
        )

        val fileIcon =
            Resource(IconDrawables.fileIcon, StringKeys.BTN_ACCEPT)

        val microphone =
            Resource(
                IconDrawables.microphoneIcon,
                StringKeys.CONTENT_DESCRIPTION_LIVE_CAPTIONS_DISABLED
            )

        val documentScanningIcon =
            Resource(
                IconDrawables.documentScanning, StringKeys.CONTENT_DESCRIPTION_DOCUMENT_SCANNING
            )
    }
}
