/*
 * Maps formality levels to string values. fromValue(null) gives UNKNOWN, and unmatched strings
 * give null.
 */
package app.annotation

enum class Formality(val value: String?) {
    AUTOMATIC("undefined"),
    FORMAL("formal"),
    INFORMAL("informal"),
    UNKNOWN(null);

    companion object {

        fun fromValue(s: String?): Formality? = entries.firstOrNull { it.value == s }
    }
}
