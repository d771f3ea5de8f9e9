/*
 * An exception type that carries only a message, visible within this module.
 */
package com.norlazo.mobiletranslator.core.util

internal class MessageException(message: String) : Exception(message)
