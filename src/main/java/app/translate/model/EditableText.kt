/*
 * Models a source and target text pair, either untouched as Raw (empty by default) or as Edited,
 * which wraps a Raw and adds a replacement target string.
 */
package app.translate.model

sealed interface EditableText {
    val source: TextWithChanges
    val target: TextWithChanges

    data class Raw(
        override val source: TextWithChanges = TextWithChanges(),
        override val target: TextWithChanges = TextWithChanges(),
    ): EditableText

    data class Edited(
        val original: Raw,
        val editedTargetText: String,
    ): EditableText {
        /**
         * Both properties read through to the wrapped Raw, so the edit never changes target;
         * editedTargetText is kept beside it.
         */
        override val target by original::target
        override val source by original::source
    }

    companion object {
        val default = Raw()
    }
}
