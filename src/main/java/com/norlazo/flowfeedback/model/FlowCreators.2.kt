package com.norlazo.flowfeedback.model

/**
 * Expressive API for mapping flows.
 */
fun FlowCreator.map(mapper: (Any?) -> Any?): MappedFlowCreator {
  // The same mapper goes to both the flow and its recover.
  return MappedFlowCreator(
    this,
    mapper,
    recover.mapRecover(mapper),
  )
}
