package app.theme.extensions

import androidx.compose.material.m_2
import androidx.compose.ui.graphics.t0_2

/**
 * Every receiver yields the same value, t0_2.b.a().
 */
fun m_2.getDefaultColor(): t0_2 = t0_2.b.a()
