// Stand-in for a part of the Tappx ad SDK, which no registry here serves: only what
// com.tappx.a.a.a.d_2 and e_2 call. It talks to no ad network.
package com.tappx.a.a.a.d;

import java.util.List;

public class e implements d {
    public e(List<c.a_2> sources) {
    }
}
