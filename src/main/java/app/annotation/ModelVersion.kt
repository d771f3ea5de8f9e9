/*
 * Lists model versions; apiName lowercases the name and turns underscores into hyphens, so
 * NEXT_GEN is "next-gen".
 */
package app.annotation

enum class ModelVersion {
    CLASSIC,
    NEXT_GEN,
    ;

    val apiName: String
        get() = name.lowercase().replace("_", "-")

    companion object {
        // Returns null when no entry's apiName matches.
        fun fromApiName(value: String): ModelVersion? = entries.firstOrNull { it.apiName == value }
    }
}
