/*
 * Binds a given Writer to WriteSystem; all behaviour comes from WriteSystem's default members.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.common.Writer

internal class WriteSystemImpl(override val writer: Writer) : WriteSystem
