package com.norlazo.mobiletranslator.core.model

import cafe.adriel.voyager.core.screen.Screen

interface ScreenStackHolder {
    /**
     * The vararg constructor copies the screens into a list, and postNavigationAction stays a
     * no-op.
     */
    data class ScreenStack(
        val screens: List<Screen>,
        override val postNavigationAction: () -> Unit = {},
    ) : ScreenStackHolder {
        constructor(vararg screens: Screen) : this(screens.toList())
    }

    val postNavigationAction: () -> Unit
}
