// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a;

/**
 * Builds its value once, through the factory, and keeps it.
 */
public class n<T> {
    public interface a_2 {
        Object b();
    }

    private final a_2 factory;
    private T value;

    public n(a_2 factory) {
        this.factory = factory;
    }

    @SuppressWarnings("unchecked")
    public synchronized T a() {
        if (value == null) {
            value = (T) factory.b();
        }
        return value;
    }
}
