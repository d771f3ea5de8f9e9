// Which list a language group is: auto-detect, recent or all languages; only lists with a variant are searched.
package app.language.select

enum class LanguageGroupIdentifier(val variant: String?) {
    AutoDetect(null),
    Recent("recent"),
    All("all"),
}
