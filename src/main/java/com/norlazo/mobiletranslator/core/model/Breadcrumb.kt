package com.norlazo.mobiletranslator.core.model

/**
 * A breadcrumb consisting of a category and a message.
 */
data class Breadcrumb(val category: String, val message: String)
