/*
 * Declares a function-level runtime annotation that takes any number of strings, including none.
 */
package com.norlazo.mobiletranslator.dap.proto

@Target(AnnotationTarget.FUNCTION)
@Retention(AnnotationRetention.RUNTIME)
public annotation class ErrorOption(
  public vararg val value: String,
)
