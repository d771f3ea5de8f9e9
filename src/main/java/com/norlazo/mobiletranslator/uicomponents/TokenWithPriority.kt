/*
 * Pairs a token string with an integer priority; equality compares both.
 */
package com.norlazo.mobiletranslator.uicomponents

internal data class TokenWithPriority(val token: String, val priority: Int)
