/*
 * Companion holds integer constants; only ONE is visible outside the class.
 */
package app.flags

abstract class IntFlags {

    companion object {
        private val ZERO = 0
        val ONE = 1
        private val TWO = 2
        private val THREE = 3
        private val FOUR = 4
    }
}
