package com.norlazo.mobiletranslator.core.util

import validation.InputValidationService

/** Hands a scope's input validation to the scope's component as one bound instance. */
class ServiceWrapper(val service: InputValidationService)
