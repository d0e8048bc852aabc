// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.d;

public class p {
    public static class a_2 implements c.a_2 {
        public a_2(com.tappx.a.a.a.j.a.a_2 a) {
        }
    }
}
