package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.common.TextTransformer

/**
 * All state and event handling comes from ExportFlow's defaults.
 */
class ExportFlowImpl(
    override val textTransformer: TextTransformer,
) : ExportFlow
