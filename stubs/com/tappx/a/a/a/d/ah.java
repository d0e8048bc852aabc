// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.d;

public class ah implements ag {
    public ah(com.tappx.a.a.a.b.i i, a_2 a, com.tappx.a.a.a.g.a_2 g) {
    }
}
