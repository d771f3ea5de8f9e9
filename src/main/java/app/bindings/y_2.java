package app.bindings;

import java.util.List;

import eu.lepicekmichal.signalrkore.HubMessage;

public interface y_2 {
    byte[] writeMessage(HubMessage message);
    /**
     * parseMessages returns a raw List, so element types are not checked at this interface.
     */
    List parseMessages(byte[] data);
    int getVersion();
    String getName();
}
