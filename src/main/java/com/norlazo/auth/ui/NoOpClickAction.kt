/*
 * Empty click handler, used as the default for SignUpButton's onClick.
 */
package com.norlazo.auth.ui

internal object NoOpClickAction : () -> Unit {
    override fun invoke() {}
}
