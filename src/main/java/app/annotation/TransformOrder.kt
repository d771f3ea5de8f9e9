// Which side of an operational transform goes first when two changes meet at the same point.
package app.annotation

enum class TransformOrder { BaseThenNew, NewThenBase }
