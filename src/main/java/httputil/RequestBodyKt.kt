// Reads a request body as UTF-8 text.
package httputil

import okhttp3.RequestBody
import okio.Buffer

fun RequestBody.bodyToString(): String = Buffer().also { writeTo(it) }.readUtf8()
