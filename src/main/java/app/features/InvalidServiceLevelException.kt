package app.features

import account.ServiceLevel

// Thrown by ServiceLevels.isPro for a level that is not a concrete one.
class InvalidServiceLevelException(val serviceLevel: ServiceLevel?) :
    IllegalArgumentException("Invalid service level: $serviceLevel")
