/*
 * Wraps an Int as a value class with two named values, Touch (1) and Keyboard (2); toString prints
 * any other value as "Error".
 */
package input

@JvmInline
value class InputSource private constructor(private val source: Int) {
    companion object {
        val Touch = InputSource(1)
        val Keyboard = InputSource(2)
    }

    override fun toString() = when (source) {
        Touch.source -> "Touch"
        Keyboard.source -> "Keyboard"
        else -> "Error"
    }
}
