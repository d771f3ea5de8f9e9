// What a speech player reports for one text in one locale.
package speech

enum class TtsState {
    None,
    Loading,
    Speaking,
    Unsupported,
}
