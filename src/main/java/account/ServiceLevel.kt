package account

// The app's callers name the service level enum ServiceLevel; it stands in ServiceLevel2.
typealias ServiceLevel = ServiceLevel2
