package app.features

// Access state of a FeatureGate, as ServiceLevels.getFeatureStates reports it.
enum class AccessLevel {
    Pro,
    Free,
    Disabled,
    Invisible,
    ;

    fun isAccessible(): Boolean = this == Pro || this == Free
}
