package com.norlazo.flowfeedback.model

/**
 * Expressive API for mapping flows.
 */
fun ScopedRecoverableFlow.map(mapper: (Any?) -> Any?): MappedFlowCreatorWithScope {
  // The mapper is stored with this flow and also passed to recover.mapRecover.
  return MappedFlowCreatorWithScope(
    this,
    mapper,
    recover.mapRecover(mapper),
  )
}
