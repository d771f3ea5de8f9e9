/*
 * An interface for invoking a reflected member with an argument array, plus a static helper that
 * checks the argument count before a call.
 */
package app.reflect

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Member
import java.lang.reflect.Type

/**
 * A reflected [Member] that can be invoked with an array of arguments.
 */
interface Callable2 {

    val parameters: List<*>

    val member: Member

    @Throws(IllegalAccessException::class, InstantiationException::class, InvocationTargetException::class)
    fun call(args: Array<Any?>): Any?

    val returnType: Type

    abstract class CallableChecks {
        companion object {
            @JvmStatic
            fun checkArgCount(callable: Callable2, args: Array<Any?>) {
                // require throws IllegalArgumentException naming both counts, for example arity 2
                // with 3 args.
                require(callable.arity == args.size) {
                    "Callable expects ${callable.arity} arguments, but ${args.size} were provided."
                }
            }
        }
    }
}
