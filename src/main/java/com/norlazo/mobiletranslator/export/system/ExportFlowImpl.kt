/*
 * Binds ExportFlow to a given ResultStore; the interface defaults supply all behaviour.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.common.ResultStore

class ExportFlowImpl(
    override val textTransformer: ResultStore,
) : ExportFlow
