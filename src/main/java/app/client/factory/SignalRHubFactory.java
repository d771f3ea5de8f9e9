/*
 * Static helper that returns the ClientService built by
 * ExperimentVariantSystem.Hub.INSTANCE.create() on each call.
 */
package app.client.factory;

import services.ClientService;

public abstract class SignalRHubFactory {
    public static final ClientService createHub() {
        return ExperimentVariantSystem.Hub.INSTANCE.create();
    }
}
