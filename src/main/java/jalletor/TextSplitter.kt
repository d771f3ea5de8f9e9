// Cuts an input text into blocks of at most a given length, at sentence ends, line breaks or spaces.
package jalletor

import com.norlazo.mobiletranslator.deeplapi.util.findSplitIndex

object TextSplitter {
    fun split(text: String, maxLength: Int): List<TextBlock> {
        if (text.isEmpty()) return listOf(TextBlock("", ""))
        val blocks = mutableListOf<TextBlock>()
        var start = 0
        while (start < text.length) {
            val end = if (start + maxLength >= text.length) {
                text.length
            } else {
                start + findSplitIndex(text.substring(start, start + maxLength))
            }
            val piece = text.substring(start, end)
            val body = piece.trimStart()
            blocks += TextBlock(piece.substring(0, piece.length - body.length), body)
            start = end
        }
        return blocks
    }
}
