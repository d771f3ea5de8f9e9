/*
 * Checks whether the receiver is an instance of the value a_2.b returns for the given type.
 */
package app.typeinfo

import A7.a_2
import I7.d_2

fun Any.isInstanceOfType(type: d_2<*>): Boolean = a_2.b(type).isInstance(this)
