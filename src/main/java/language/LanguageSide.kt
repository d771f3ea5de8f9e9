// Which language label of a header a shared element transition key stands for.
package language

enum class LanguageSide {
    SourceLanguage,
    TargetLanguage,
}
