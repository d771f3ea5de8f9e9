// Whether the text-to-speech engine can speak a locale.
package speech

enum class LocaleAvailability {
    Supported,
    MaybeInstallable,
    Unsupported,
}
