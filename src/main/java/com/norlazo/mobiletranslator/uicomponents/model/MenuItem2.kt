/*
 * Models menu entries as a sealed set of three variants (icon, progress and label) that share a
 * string-resource content description, a modifier, a display style and an optional click handler.
 * Clickability is not stored but derived from whether the handler is null, so passing null is
 * enough to make any variant inert. Each variant overrides toString with a short tag name instead
 * of the data class default.
 */
package com.norlazo.mobiletranslator.uicomponents.model

import androidx.annotation.StringRes
import androidx.compose.ui.Modifier
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon

/**
 * Represents an item on a menu.
 */
sealed interface MenuItem2 {

    @get:StringRes
    val contentDescription: Int

    /**
     * A disabled IconMenuItem built through the enabled flag gets a null handler, so it reports
     * false here.
     */
    val isClickable: Boolean get() = onClick != null

    val onClick: (() -> Unit)?

    val onClickOrNoop: () -> Unit
        get() = onClick ?: {}

    val itemModifier: Modifier

    val style: ItemStyle

    /**
     * Represents a menu item presenting itself as a clickable Icon.
     */
    data class IconMenuItem(
        val icon: AppIcon,
        @StringRes val overrideContentDescription: Int = 0,
        override val itemModifier: Modifier = Modifier,
        override val style: ItemStyle,
        override val onClick: (() -> Unit)?,
    ) : MenuItem2 {
        // 0 means the icon's own description is used
        override val contentDescription =
            if (overrideContentDescription == 0) icon.description else overrideContentDescription

        /**
         * Turns a plain enabled flag into a style and a handler. For example, enabled=false gives
         * DISABLED and drops onClick to null, so the item is not clickable, while enabled=true
         * gives ENABLED and keeps the handler. This constructor never produces ACTIVE; only the
         * primary constructor can.
         */
        constructor(
            icon: AppIcon,
            @StringRes overrideContentDescription: Int = 0,
            itemModifier: Modifier = Modifier,
            enabled: Boolean = true,
            onClick: () -> Unit,
        ) : this(
            icon = icon,
            overrideContentDescription = overrideContentDescription,
            itemModifier = itemModifier,
            style = if (enabled) ItemStyle.ENABLED else ItemStyle.DISABLED,
            onClick = if (enabled) onClick else null,
        )

        override fun toString(): String =
            "Icon(icon=$icon, overrideContentDescription=$overrideContentDescription, itemModifier=$itemModifier, style=$style, onClick=$onClick)"
    }

    data class ProgressMenuItem(
        override val contentDescription: Int,
        override val itemModifier: Modifier,
        override val onClick: (() -> Unit)?,
    ) : MenuItem2 {
        /**
         * Stays ENABLED whether or not onClick is null.
         */
        override val style: ItemStyle = ItemStyle.ENABLED

        override fun toString(): String =
            "Progress(contentDescription=$contentDescription, itemModifier=$itemModifier, onClick=$onClick)"
    }

    /**
     * Represents a menu item presenting itself as a clickable label.
     */
    data class LabelMenuItem(
        val label: Int,
        override val itemModifier: Modifier,
        override val style: ItemStyle,
        override val onClick: (() -> Unit)?,
    ) : MenuItem2 {
        /**
         * The label's string resource is also the description, so the two always match.
         */
        override val contentDescription: Int
            get() = label

        override fun toString(): String =
            "Label(label=$label, itemModifier=$itemModifier, style=$style, onClick=$onClick)"
    }

    enum class ItemStyle {
        DISABLED,
        ENABLED,
        ACTIVE
    }
}
