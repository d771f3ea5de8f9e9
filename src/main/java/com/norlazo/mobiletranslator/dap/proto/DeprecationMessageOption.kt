/*
 * Declares a function-level annotation holding one string, retained so reflection can read it.
 */
package com.norlazo.mobiletranslator.dap.proto

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
public annotation class DeprecationMessageOption(
  public val value: String,
)
