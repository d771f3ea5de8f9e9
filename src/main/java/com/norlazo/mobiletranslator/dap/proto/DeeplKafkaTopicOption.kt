/*
 * Declares a class-level annotation with one string value, readable through reflection at runtime.
 */
package com.norlazo.mobiletranslator.dap.proto

@Target(AnnotationTarget.CLASS)
@Retention(AnnotationRetention.RUNTIME)
internal annotation class DeeplKafkaTopicOption(
  val value: String,
)
