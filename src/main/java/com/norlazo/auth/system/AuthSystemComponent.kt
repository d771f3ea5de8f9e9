// Dependency interface of the app graph for the auth systems; it exposes nothing of its own yet.
package com.norlazo.auth.system

interface AuthSystemComponent
