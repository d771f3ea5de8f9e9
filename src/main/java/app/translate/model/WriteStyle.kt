// A writing style or tone that Write can apply to a text.
package app.translate.model

enum class WriteStyle(val type: WriteStyleType) {
    BUSINESS(WriteStyleType.STYLE);

    enum class WriteStyleType {
        STYLE,
        TONE,
    }
}
