// A piece of an input text as sent to sentence splitting: its leading whitespace and the rest.
package jalletor

data class TextBlock(
    val prefix: String,
    val text: String,
)
