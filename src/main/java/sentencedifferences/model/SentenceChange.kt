// A change between two sentences: the changed text on each side.
package sentencedifferences.model

import app.translate.model.ChangedText

data class SentenceChange(
    val source: ChangedText,
    val target: ChangedText,
)
