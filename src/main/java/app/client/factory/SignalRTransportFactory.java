/*
 * Static helper that returns the ClientService built by Annotation2.Transport.INSTANCE.create() on
 * each call.
 */
package app.client.factory;

import services.ClientService;

public abstract class SignalRTransportFactory {
    public static final ClientService createTransport() {
        return Annotation2.Transport.INSTANCE.create();
    }
}
