// An annotation that carries a text of its own.
package app.annotation

interface TextBearing {
    val text: String
}
