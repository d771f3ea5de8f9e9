package com.norlazo.mobiletranslator.start

import org.robolectric.RuntimeEnvironment

// Helpers that several from-start tests share.

/** The program's files directory (its settings stores keep their files under datastore/). */
internal fun filesDir() = RuntimeEnvironment.getTempDirectory().createIfNotExists("com.norlazo.mobiletranslator-dataDir").resolve("files").toFile()

/** Texts of the nodes tagged [tag]. */
internal fun Screen.textsOf(tag: String) = nodes().filter { it.tag == tag }.flatMap { it.texts }

internal fun Screen.shows(text: String) = texts().any { text in it }
