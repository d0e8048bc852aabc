// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.b;

public class l {
    public static class a_2 {
        public a_2(k k, com.tappx.a.a.a.d.f.a_2 f, com.tappx.a.a.a.d.ac.a_2 ac, com.tappx.a.a.a.d.b.a_2 b, com.tappx.a.a.a.d.y.a_2 y, com.tappx.a.a.a.d.w.b w, com.tappx.a.a.a.d.z.a_2 z) {
        }
    }
}
