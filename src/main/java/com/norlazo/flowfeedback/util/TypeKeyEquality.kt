/*
 * Equality key that equals any object whose runtime class is exactly selfClass, with subclasses
 * excluded; its hash is that class's hash.
 */
package com.norlazo.flowfeedback.util

import kotlin.reflect.KClass

class TypeKeyEquality<T : Any>(private val selfClass: KClass<T>) : Equatable {
  override fun equals(other: Any?): Boolean = other != null && other::class == selfClass

  override fun hashCode(): Int = selfClass.hashCode()
}
