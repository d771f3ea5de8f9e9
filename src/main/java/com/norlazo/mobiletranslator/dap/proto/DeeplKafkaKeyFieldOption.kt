/*
 * Declares a class-level annotation holding one string, kept at runtime so reflection can read it.
 */
package com.norlazo.mobiletranslator.dap.proto

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DeeplKafkaKeyFieldOption(
  val value: String,
)
