// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.b;

import com.tappx.a.a.a.b.a.c;

public class j implements i {
    public j(c c, l.a_2 l, f.a_2 f, d.a_2 d, h.a_2 h, String version) {
    }
}
