/*
 * Marker interface with a nested singleton implementation a_3, reachable only through its field a
 * because the constructor is private.
 */
package app.bindings;

public interface a_2 {
    final class a_3 implements a_2 {
        public static final a_2.a_3 a = new a_2.a_3();
        private a_3() {}
    }
}
