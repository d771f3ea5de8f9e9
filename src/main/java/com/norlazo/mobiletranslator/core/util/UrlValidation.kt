/*
 * A string is valid only if OkHttp parses it as an http or https URL.
 */
package com.norlazo.mobiletranslator.core.util

import okhttp3.HttpUrl.Companion.toHttpUrlOrNull

val String.isValidUrl: Boolean get() = this.toHttpUrlOrNull() != null
