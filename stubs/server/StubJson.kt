// Stand-in for the translation service, for tests and the start command: shared JSON helpers and the error type.
package stubs.server

import kotlinx.serialization.json.JsonArray
import kotlinx.serialization.json.JsonObject
import kotlinx.serialization.json.JsonPrimitive

class StubError(val status: Int, message: String) : Exception(message)

fun JsonObject.str(key: String): String? = (this[key] as? JsonPrimitive)?.takeIf { it.isString }?.content

fun JsonObject.arr(key: String): JsonArray = this[key] as? JsonArray ?: throw StubError(400, "$key missing")

/** "en-US" and "de" become "EN" and "DE". */
fun baseLang(code: String): String = code.substringBefore('-').substringBefore('_').uppercase()
