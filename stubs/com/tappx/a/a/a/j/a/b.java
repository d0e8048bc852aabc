// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.j.a;

import com.tappx.a.a.a.b.a.c;

public class b implements a_2 {
    public b(c c) {
    }
}
