/*
 * The wrapper passes every outgoing event through eventMapper and every reply through stateMapper.
 */
package com.norlazo.flowfeedback

fun Effects.mapEffects(stateMapper: (Any) -> Any, eventMapper: (Any) -> Any) = object : Effects {
    override suspend fun send(event: Any) {
        this@mapEffects.send(eventMapper(event))
    }

    override suspend fun sendAndMap(event: Any, stopWaiting: (Any) -> Boolean): Any {
        // The stop predicate sees replies already mapped, and the final reply is mapped again, so
        // callers only get stateMapper output.
        return stateMapper(this@mapEffects.sendAndMap(eventMapper(event)) { stopWaiting(stateMapper(it)) })
    }

    override fun post(event: Any) {
        this@mapEffects.post(eventMapper(event))
    }
}
