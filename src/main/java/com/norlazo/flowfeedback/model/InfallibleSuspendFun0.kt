package com.norlazo.flowfeedback.model

/** A suspend function without arguments that doesn't fail. */
typealias InfallibleSuspendFun0<T> = suspend () -> T
