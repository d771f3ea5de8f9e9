/*
 * Static helper that returns the ClientService built by
 * ExperimentVariantSystemFactory.Stream.INSTANCE.build() on each call.
 */
package app.client.factory;

import services.ClientService;

public abstract class SignalRStreamFactory {
    public static final ClientService createStream() {
        return ExperimentVariantSystemFactory.Stream.INSTANCE.build();
    }
}
