package app.bindings;

import java.util.List;

public interface y_2 {
    byte[] a(u_2 frame);
    /**
     * b returns a raw List, so element types are not checked at this interface.
     */
    List b(byte[] data);
    int c();
    String getName();
}
