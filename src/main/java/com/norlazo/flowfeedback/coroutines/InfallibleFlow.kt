package com.norlazo.flowfeedback.coroutines

/** A flow whose failures are always recovered: the same type as [RecoverableFlow]. */
typealias InfallibleFlow<T> = RecoverableFlow<T>
