// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.a;

public class a_2 {
    /** The stand-in's version name. */
    public static String a() {
        return a_3.e;
    }

    public static class a_3 {
        public static final String e = "stubs";
        public static final String f = "interstitial";
        public static final String g = "release";
    }
}
